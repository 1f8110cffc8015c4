package com.obvaria.asphalt.aloha.card.internal

import android.view.View

/**
 * Keeps the backdrop card attached above the card while the card moves.
 */
internal class BackdropAnimator(
    private val backdrop: View,
    private val maxTopPosition: Int,
    private val backdropBottomOffset: Int
) {
    /**
     * At the max top position the backdrop rests where it was laid out; below it, it follows the
     * card down.
     */
    fun onCardMove(cardTop: Int) {
        backdrop.translationY = (cardTop - maxTopPosition - backdropBottomOffset).coerceAtLeast(0).toFloat()
    }
}
