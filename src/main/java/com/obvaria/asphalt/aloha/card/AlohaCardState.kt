package com.obvaria.asphalt.aloha.card

/**
 * The states an [AlohaCard] passes through from show() to dismissal.
 */
enum class AlohaCardState {
    UNKNOWN,
    EXPANDING,
    EXPANDED,
    COLLAPSED,
    SNAPPED,
    DISMISSING,
    DISMISSED
}
