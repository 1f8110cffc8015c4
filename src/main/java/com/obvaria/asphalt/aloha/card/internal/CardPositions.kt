package com.obvaria.asphalt.aloha.card.internal

/**
 * The card tops (in the card layout) at which the card is expanded, dismissed and collapsed.
 */
internal data class CardPositions(
    val expandPosition: Int,
    val dismissPosition: Int,
    val collapsePosition: Int
)
