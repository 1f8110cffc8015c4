/*
 * A () -> Unit callback whose invoke is empty and has no effect.
 */
package com.obvaria.asphalt.aloha.card

internal class DismissCallback2 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
