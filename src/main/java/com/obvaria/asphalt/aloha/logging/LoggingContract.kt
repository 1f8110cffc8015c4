/*
 * All five level methods of this logging interface have empty default bodies, so an implementation
 * overrides only the levels it needs.
 */
package com.obvaria.asphalt.aloha.logging

/**
 * Logging contract
 */
interface LoggingContract {

    object NoLogging : LoggingContract

    object AndroidLogging : LoggingContract

    fun v(tag: String, message: String) {}

    fun d(tag: String, message: String) {}

    fun i(tag: String, message: String) {}

    fun w(tag: String, message: String) {}

    fun e(tag: String, message: String) {}
}
