/*
 * Dismisses the activity's no-internet card if one is showing, then clears the reference so a
 * later card starts fresh.
 */
package com.telvazo.live.legacy.features.livestream

class NoInternetDialogDismissAction(private val observer: NoInternetDialogObserver): () -> Unit {
    override fun invoke() {
        observer.activity.noInternetCard?.dismiss()
        observer.activity.noInternetCard = null
    }
}
