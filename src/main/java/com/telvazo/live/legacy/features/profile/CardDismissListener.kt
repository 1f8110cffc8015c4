/*
 * Adapts the card's event listener to a single callback. onDismiss runs after the default
 * dismissal handling, whether or not the user triggered it. Every other card event only delegates
 * to the interface's default behaviour.
 */
package com.telvazo.live.legacy.features.profile

import com.obvaria.asphalt.aloha.card.CardEventListener

class CardDismissListener(private val onDismiss: () -> Unit) : CardEventListener {
    override fun onCardDismiss(isUserAction: Boolean) {
        super.onCardDismiss(isUserAction)
        onDismiss()
    }

    override fun onCardCollapse(isUserAction: Boolean) {
        super.onCardCollapse(isUserAction)
    }

    override fun onCardDrag(cardY: Int, progress: Float) {
        super.onCardDrag(cardY, progress)
    }

    override fun onCardDragEnd(isTriggeredFromDrag: Boolean) {
        super.onCardDragEnd(isTriggeredFromDrag)
    }

    override fun onCardExpanded() {
        super.onCardExpanded()
    }

    override fun onCardMove(cardY: Int, progress: Float) {
        super.onCardMove(cardY, progress)
    }

    override fun onCardSnapToPoint(yPosition: Float) {
        super.onCardSnapToPoint(yPosition)
    }
}
