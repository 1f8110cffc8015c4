/*
 * Animates the alpha of a scrim drawable between 0 and 255 over 300 ms. The scrim starts
 * transparent, so the first fadeIn animates from 0.
 */
package com.obvaria.asphalt.aloha.card.internal

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable

/**
 * Fades the modal scrim behind the card in and out.
 */
internal class AlohaCardScrimColorAnimator(private val scrim: Drawable) {

    private var animator: ValueAnimator? = null

    init {
        scrim.alpha = 0
    }

    fun fadeIn() = animateTo(OPAQUE)

    fun fadeOut() = animateTo(0)

    private fun animateTo(alpha: Int) {
        // The running animator is cancelled and the new one starts from the current alpha. This
        // lets fadeOut interrupt a half-finished fadeIn without a jump.
        animator?.cancel()
        animator = ValueAnimator.ofInt(scrim.alpha, alpha).apply {
            duration = DURATION
            addUpdateListener { scrim.alpha = it.animatedValue as Int }
            start()
        }
    }

    private companion object {
        const val OPAQUE = 255
        const val DURATION = 300L
    }
}
