/*
 * A function object of type () -> Unit whose invoke body is empty.
 */
package com.obvaria.asphalt.aloha.card

internal class MoveCardCallback2 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
