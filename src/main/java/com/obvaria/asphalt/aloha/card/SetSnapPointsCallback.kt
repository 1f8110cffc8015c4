/*
 * A function object for () -> Unit whose invoke has no effect.
 */
package com.obvaria.asphalt.aloha.card

internal class SetSnapPointsCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
