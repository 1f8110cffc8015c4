/*
 * Pairs notch direction and position; TooltipView chooses its layout component by subtype.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip

sealed class TooltipType(
    val notchDirection: TooltipNotchDirection,
    val notchPosition: TooltipNotchPosition
)
