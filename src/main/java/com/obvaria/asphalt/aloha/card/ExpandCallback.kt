/*
 * Implements () -> Unit with an empty invoke, so calls have no effect.
 */
package com.obvaria.asphalt.aloha.card

internal class ExpandCallback : () -> Unit {
    override fun invoke() {

    }
}
