/*
 * Notch position that aligns the tooltip's left edge with the target.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip

class Left(offset: Float = 0f): TooltipNotchPosition(offset)
