package com.obvaria.asphalt.aloha.toast

/**
 * How long an [AlohaToast] stays on screen, in milliseconds.
 */
enum class ToastDuration(val durationInMs: Long) {
    LONG(4000),
    SHORT(2000)
}
