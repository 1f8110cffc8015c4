package com.obvaria.asphalt.aloha.onboarding.tooltip

/**
 * This [TooltipType] creates a tooltip that spans the full width of the screen.
 *
 * @param notchDirection creation of tooltip
 * @param notchPosition of notch which denotes target view
 */
class EdgeToEdge(
    notchDirection: TooltipNotchDirection,
    notchPosition: TooltipNotchPosition
): TooltipType(notchDirection, notchPosition)
