/*
 * Notch position centred on the target, with zero offset.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip

object Center : TooltipNotchPosition(offset = 0f)
