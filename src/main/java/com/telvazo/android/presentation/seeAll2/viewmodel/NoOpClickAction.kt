/*
 * Shared click handler that does nothing, assigned to search grid items.
 */
package com.telvazo.android.presentation.seeAll2.viewmodel

object NoOpClickAction: (() -> Unit) {
    override fun invoke() {}
}
