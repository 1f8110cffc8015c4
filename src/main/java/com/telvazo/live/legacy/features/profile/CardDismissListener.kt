package com.telvazo.live.legacy.features.profile

import com.obvaria.asphalt.aloha.card.CardEventListener

/**
 * Only dismissal reaches onDismiss. Every other card event just calls the interface default, so
 * this listener reacts to nothing else.
 */
class CardDismissListener(private val onDismiss: () -> Unit) : CardEventListener {
    override fun onCardDismiss(isDismissed: Boolean) {
        super.onCardDismiss(isDismissed)
        onDismiss()
    }

    override fun onCardCollapse(isCollapsed: Boolean) {
        super.onCardCollapse(isCollapsed)
    }

    override fun onCardDrag(position: Int, offset: Float) {
        super.onCardDrag(position, offset)
    }

    override fun onCardDragEnd(isDragEnd: Boolean) {
        super.onCardDragEnd(isDragEnd)
    }

    override fun onCardExpanded() {
        super.onCardExpanded()
    }

    override fun onCardMove(position: Int, offset: Float) {
        super.onCardMove(position, offset)
    }

    override fun onCardSnapToPoint(offset: Float) {
        super.onCardSnapToPoint(offset)
    }
}
