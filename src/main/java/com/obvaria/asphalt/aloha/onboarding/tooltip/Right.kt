/*
 * Notch position that aligns the tooltip's right edge with the target.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip

class Right(offset: Float = 0f): TooltipNotchPosition(offset)
