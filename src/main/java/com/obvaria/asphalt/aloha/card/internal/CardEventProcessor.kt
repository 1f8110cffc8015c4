/*
 * Holds the card's state. cardShowing and cardDismissing set the in-motion states, and onEvent,
 * called once the card has stopped, picks the resting state from its top and notifies the
 * listener. The drag, move and drag-end calls only forward to the listener.
 */
package com.obvaria.asphalt.aloha.card.internal

import com.obvaria.asphalt.aloha.card.AlohaCardState
import com.obvaria.asphalt.aloha.card.CardConfig
import com.obvaria.asphalt.aloha.card.CardEventListener

/**
 * Turns card positions into [AlohaCardState]s and reports them to the [CardEventListener].
 */
internal class CardEventProcessor(
    private val config: CardConfig,
    private val positions: CardPositions,
    private val snapPoints: Map<Float, Int>
) {
    var state: AlohaCardState = AlohaCardState.UNKNOWN
        private set

    fun cardShowing() {
        state = AlohaCardState.EXPANDING
    }

    fun cardDismissing() {
        state = AlohaCardState.DISMISSING
    }

    fun onDragCard(position: Int, percentage: Float, cardEventListener: CardEventListener?) {
        cardEventListener?.onCardDrag(position, percentage)
    }

    fun onCardMove(offsetByFrame: Int, percentage: Float, cardEventListener: CardEventListener?) {
        cardEventListener?.onCardMove(offsetByFrame, percentage)
    }

    fun onDragEnd(direction: Direction, cardEventListener: CardEventListener?) {
        // The direction is not passed on, and the listener is always told the end was triggered by
        // a drag.
        cardEventListener?.onCardDragEnd(true)
    }

    /**
     * Reports the state the card has at [cardTop] once it has stopped moving.
     */
    fun onEvent(cardTop: Int, cardEventListener: CardEventListener?, isUserAction: Boolean) {
        // The order of checks decides ties: dismiss first, then expand, then collapse. For
        // example, with expand 100, collapse 400 and dismiss 900: a top of 950 gives DISMISSED, 80
        // gives EXPANDED, 420 gives COLLAPSED and 250 gives SNAPPED.
        when {
            cardTop >= positions.dismissPosition -> {
                state = AlohaCardState.DISMISSED
                cardEventListener?.onCardDismiss(isUserAction)
            }
            cardTop <= positions.expandPosition -> {
                state = AlohaCardState.EXPANDED
                cardEventListener?.onCardExpanded()
            }
            cardTop >= positions.collapsePosition -> {
                state = AlohaCardState.COLLAPSED
                cardEventListener?.onCardCollapse(isUserAction)
            }
            else -> {
                state = AlohaCardState.SNAPPED
                // Only an exact pixel match with a snap point reports onCardSnapToPoint. A top
                // between snap points still sets SNAPPED, but with no callback.
                snapPoints.entries.firstOrNull { it.value == cardTop }?.let {
                    cardEventListener?.onCardSnapToPoint(it.key)
                }
            }
        }
    }
}
