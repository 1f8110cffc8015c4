/*
 * A () -> Unit with an empty invoke, so calling it does nothing.
 */
package com.obvaria.asphalt.aloha.card

internal class SetHeightCallback: () -> Unit {
    override fun invoke() {

    }
}
