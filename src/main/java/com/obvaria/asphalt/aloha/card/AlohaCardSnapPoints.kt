/*
 * Holds height fractions for full and half snap points, plus a no-snap sentinel.
 */
package com.obvaria.asphalt.aloha.card

internal object AlohaCardSnapPoints {
    const val FULL_HEIGHT = 1.0f
    const val HALF_HEIGHT = 0.5f
    const val NO_SNAP_POINT = -1
}
