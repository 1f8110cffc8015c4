package com.obvaria.asphalt.aloha.contextual.menu.internal.popup

/**
 * Length of the popup fade animation, in milliseconds if passed to Android animation APIs.
 */
private const val FADE_ANIM_DURATION = 150L
private const val TAG = "AlohaPopup"
