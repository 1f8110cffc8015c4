package com.obvaria.asphalt.aloha.card

/**
 * Alignment of the backdrop card title.
 */
enum class BackdropTitleTextAlignment {
    LEFT_ALIGN,
    CENTER_ALIGN
}
