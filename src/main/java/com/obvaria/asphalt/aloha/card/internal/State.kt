/*
 * Two-value state, IDLE or SWIPING, with no data or behavior attached.
 */
package com.obvaria.asphalt.aloha.card.internal

internal enum class State {
  IDLE, SWIPING
}
