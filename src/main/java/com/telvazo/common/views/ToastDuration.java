/*
 * Three display durations for a toast: infinite, long and short.
 */
package com.telvazo.common.views;

public enum ToastDuration {
    INFINITE,
    LONG,
    SHORT
}
