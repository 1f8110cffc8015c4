package com.obvaria.asphalt.aloha.card.internal

/**
 * Direction of a card movement on screen.
 */
internal enum class Direction {
    UPWARDS, DOWNWARD
}
