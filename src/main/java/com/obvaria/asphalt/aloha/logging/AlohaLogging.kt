/*
 * A single shared logger: each level call adds "AlohaLogging -> " in front of the tag and passes
 * it to the current LoggingContract. That contract stays NoLogging until
 * updateLoggingContract(true) switches it to AndroidLogging.
 */
package com.obvaria.asphalt.aloha.logging

private const val ALOHA_LOGS_PREFIX = "AlohaLogging -> "

internal object AlohaLogging : LoggingContract {

    private var currentLogging: LoggingContract = LoggingContract.NoLogging

    override fun d(tag: String, message: String) {
        currentLogging.d(ALOHA_LOGS_PREFIX + tag, message)
    }

    override fun e(tag: String, message: String) {
        currentLogging.e(ALOHA_LOGS_PREFIX + tag, message)
    }

    override fun i(tag: String, message: String) {
        currentLogging.i(ALOHA_LOGS_PREFIX + tag, message)
    }

    override fun v(tag: String, message: String) {
        currentLogging.v(ALOHA_LOGS_PREFIX + tag, message)
    }

    override fun w(tag: String, message: String) {
        currentLogging.w(ALOHA_LOGS_PREFIX + tag, message)
    }

    /**
     * This can be called at any time; the next log call uses the new target.
     */
    fun updateLoggingContract(isLoggingEnabled: Boolean) {
        currentLogging =
            if (isLoggingEnabled) { LoggingContract.AndroidLogging } else { LoggingContract.NoLogging }
    }
}
