package com.obvaria.asphalt.aloha.onboarding.tooltip.internal

internal const val NOTCH_HEIGHT = 18F // in dp
internal const val NOTCH_WIDTH = 20F // in dp
internal const val NOTCH_HORIZONTAL_OFFSET = 2.75F
/**
 * Subtracted from the notch height where the floating body meets the notch.
 */
internal const val NOTCH_OVERLAP = 5F // in dp
