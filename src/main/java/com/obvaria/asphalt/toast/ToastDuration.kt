package com.obvaria.asphalt.toast

/**
 * How long a toast stays on screen: LONG 3500 ms, SHORT 2000 ms (see showToast).
 */
enum class ToastDuration {
    LONG,
    SHORT
}
