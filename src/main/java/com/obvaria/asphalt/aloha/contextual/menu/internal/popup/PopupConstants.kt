/*
 * Corner and notch sizes for the bubble shapes; each is passed through toPxFloat where it is used.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal.popup

internal const val POPUP_CORNER_RADIUS = 20f

internal const val POPUP_NOTCH_OFFSET = 2f
internal const val POPUP_NOTCH_SIDE_CORNER_RADIUS = 13f
/**
 * Equals the notch path's span: 2 × 6.6 + 2 × 3.4 = 20.
 */
internal const val POPUP_NOTCH_WIDTH = 20f
internal const val POPUP_NOTCH_HEIGHT = 16f
internal const val POPUP_NOTCH_OVERLAP_HEIGHT = 6f
internal const val POPUP_NOTCH_SIDE_HEIGHT = 13.7f
internal const val POPUP_NOTCH_SIDE_WIDTH = 6.6f
internal const val POPUP_NOTCH_SIDE_TO_CENTERX = 3.4f
internal const val POPUP_NOTCH_SIDE_TO_CENTERY = 3f
