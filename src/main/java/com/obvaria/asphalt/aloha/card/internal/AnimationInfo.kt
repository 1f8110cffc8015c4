package com.obvaria.asphalt.aloha.card.internal

import android.view.animation.Interpolator

/**
 * A motion curve and a factor applied to the card's base animation duration.
 */
class AnimationInfo(val interpolator: Interpolator, val durationFactor: Float)
