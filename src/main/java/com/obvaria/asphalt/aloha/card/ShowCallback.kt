/*
 * Implements () -> Unit with an invoke whose body is empty.
 */
package com.obvaria.asphalt.aloha.card

internal class ShowCallback: () -> Unit {
    override fun invoke() {

    }
}
