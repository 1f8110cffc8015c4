package com.obvaria.asphalt.toast

/**
 * The screen edge a toast slides in from.
 */
enum class ToastLocation {
    TOP,
    BOTTOM
}
