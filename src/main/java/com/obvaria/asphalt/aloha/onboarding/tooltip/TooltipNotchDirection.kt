package com.obvaria.asphalt.aloha.onboarding.tooltip

/**
 * The side of the tooltip its notch points to: UP points at an anchor above it, DOWN below it.
 */
enum class TooltipNotchDirection {
    UP,
    DOWN
}
