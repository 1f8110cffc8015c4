/*
 * Base for notch placements; each carries a float offset, 0 by default.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip

sealed class TooltipNotchPosition(val offset: Float = 0f) {
}
