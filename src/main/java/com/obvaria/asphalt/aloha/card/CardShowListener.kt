/*
 * A () -> Unit whose invoke has an empty body, so calling it changes nothing.
 */
package com.obvaria.asphalt.aloha.card

internal class CardShowListener: () -> Unit {
    override fun invoke() {
        // no-op
    }
}
