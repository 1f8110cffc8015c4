package com.obvaria.asphalt.aloha.card.internal

import android.view.View

/**
 * Limits how far the card can be dragged: not above [maxTopPosition], not below [snapOffsetTop].
 */
internal class CardDragConsumer(
    private val cardView: View,
    private val maxTopPosition: Int,
    private val snapOffsetTop: Int,
    private val onDrag: (Int) -> Unit
) {
    /**
     * The part of [dy] the card can move by from its current top.
     */
    fun getConsumedDy(dy: Int): Int {
        val newTop = clampTop(cardView.top + dy)
        return newTop - cardView.top
    }

    /**
     * Clamps a requested top into the drag range and reports it.
     */
    fun clampTop(top: Int): Int {
        val clamped = top.coerceIn(maxTopPosition, maxOf(maxTopPosition, snapOffsetTop))
        onDrag(clamped)
        return clamped
    }
}
