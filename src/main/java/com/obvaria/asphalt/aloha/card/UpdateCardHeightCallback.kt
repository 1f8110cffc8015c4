/*
 * A () -> Unit callback whose invoke is empty and changes nothing.
 */
package com.obvaria.asphalt.aloha.card

internal class UpdateCardHeightCallback: () -> Unit {
    override fun invoke() {

    }
}
