/*
 * Shared constants for the tooltip group: the log tag, the overlay tap debounce in milliseconds
 * and the fade duration in milliseconds.
 */
package com.obvaria.asphalt.aloha.onboarding.tooltip.internal

internal const val TAG = "TooltipViewGroup"

internal const val DEBOUNCE_CLICK_INTERVAL = 750

internal const val ANIM_DURATION: Long = 300
