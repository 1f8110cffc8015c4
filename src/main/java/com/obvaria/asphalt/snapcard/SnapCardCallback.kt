/*
 * Receives drag offsets and state changes once passed to setCallback.
 */
package com.obvaria.asphalt.snapcard

interface SnapCardCallback {
    fun onDragged(offset: Float)

    fun onStateChanged (state: STATE)
}
