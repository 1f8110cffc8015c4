package com.obvaria.asphalt.aloha.card

/**
 * Receives the events of an [AlohaCard]. Every method does nothing by default.
 */
interface CardEventListener {
    /** The card has collapsed to its lowest snap point. */
    fun onCardCollapse(isUserAction: Boolean) {}

    /** The card has left the screen. */
    fun onCardDismiss(isUserAction: Boolean) {}

    /** The user drags the card; [cardY] is its top, [progress] the visible fraction. */
    fun onCardDrag(cardY: Int, progress: Float) {}

    /** A drag or nested scroll of the card has ended. */
    fun onCardDragEnd(isTriggeredFromDrag: Boolean) {}

    /** The card has reached its top position. */
    fun onCardExpanded() {}

    /** The card moves by [cardY] pixels in one animation frame; [progress] is the visible fraction. */
    fun onCardMove(cardY: Int, progress: Float) {}

    /** The card rests on the snap point [yPosition] (a fraction of the card height). */
    fun onCardSnapToPoint(yPosition: Float) {}
}
