/*
 * Selection state of a gate marker, which GateMarkerView uses to choose between its two images.
 */
package com.obvaria.asphalt.marker

sealed class State {
    object NOT_SELECTED : State()
    object SELECTED : State()
}
