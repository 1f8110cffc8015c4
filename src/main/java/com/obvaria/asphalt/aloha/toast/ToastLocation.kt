package com.obvaria.asphalt.aloha.toast

/**
 * The screen edge an [AlohaToast] is shown at.
 */
enum class ToastLocation {
    TOP,
    BOTTOM
}
