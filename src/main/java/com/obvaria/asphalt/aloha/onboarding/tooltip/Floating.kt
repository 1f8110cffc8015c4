package com.obvaria.asphalt.aloha.onboarding.tooltip

/**
 * This [TooltipType] creates a tooltip of custom width, located anchored to the top or bottom of the target
 *
 * @param notchDirection creation of tooltip
 * @param notchPosition of notch which denotes target view
 */
class Floating(
    notchDirection: TooltipNotchDirection,
    notchPosition: TooltipNotchPosition
): TooltipType(notchDirection, notchPosition)
