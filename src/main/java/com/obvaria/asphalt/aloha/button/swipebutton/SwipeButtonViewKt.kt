/*
 * Private sizes, animation durations and the thumb shrink factor for the swipe button.
 */
package com.obvaria.asphalt.aloha.button.swipebutton

private const val AUTO_SWIPE_ANIMATION_DURATION = 167L
private const val SPINNER_ANIMATION_DURATION = 167L
private const val TEXT_ANIMATION_DURATION = 133L
private const val THUMB_SCALE_DURATION = 33L
private const val BUTTON_BACKGROUND_CORNER_RADIUS = 22f
private const val BUTTON_STROKE_WIDTH = 1f
private const val THUMB_DIAMETER = 36f
private const val THUMB_ICON_SIZE = 24f
/**
 * The text starts past the thumb plus a gap of 16: 36 + 16 = 52.
 */
private const val TEXT_LEFT_MARGIN = THUMB_DIAMETER + 16f
private const val THUMB_SHRINK_FACTOR = 0.95f
