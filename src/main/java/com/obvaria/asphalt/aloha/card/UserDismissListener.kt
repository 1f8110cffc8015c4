/*
 * A function object of type () -> Unit whose invoke does nothing.
 */
package com.obvaria.asphalt.aloha.card

internal class UserDismissListener : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
