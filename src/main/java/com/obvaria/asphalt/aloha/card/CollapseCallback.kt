/*
 * A function object of type () -> Unit with an empty invoke, so each call does nothing.
 */
package com.obvaria.asphalt.aloha.card

internal class CollapseCallback : () -> Unit {
    override fun invoke() {

    }
}
