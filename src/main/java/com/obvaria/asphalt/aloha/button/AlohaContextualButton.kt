package com.obvaria.asphalt.aloha.button

private const val ANIM_DURATION = 333
/**
 * Typed Long, unlike the Int animation duration above.
 */
private const val SUBTITLE_WAIT_TIME = 1500L
