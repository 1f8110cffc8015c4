/*
 * Applies the hidden flag to the header root. Null is ignored, true removes the root from layout,
 * and false defers to the view model's visibility flow.
 */
package com.telvazo.live.legacy.features.livestream.header

import android.view.View

internal class ObserveDataChanges2(private val fragment: LiveStreamHeaderFragment): Function1<Boolean?, Unit> {
    override operator fun invoke(hidden: Boolean?) {
        if (hidden == null) {
            return
        }
        if (hidden) {
            fragment.binding.root.visibility = View.GONE
        } else {
            // A missing visibility value counts as false.
            fragment.setRootVisibility(fragment.streamViewModel.visibilityFlow.value ?: false)
        }
    }
}
