/*
 * A click handler for the worker failure alert that does nothing.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

internal object ShowWorkerFailureMessage : () -> Unit {
    override fun invoke() {
        // ignored
    }
}
