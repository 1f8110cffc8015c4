/*
 * Collects the swipe-up view model's current performer flow into a PremiumStateCollector bound to
 * the given view.
 */
package com.telvazo.live.legacy.features.livestream.supervg

import android.view.View

class PremiumStateWatcher(
    private val fragment: LiveStreamSuperVGFragment,
    private val view: View,
) {
    suspend fun watch() {
        fragment.swipeupViewModelLazy
                .value.currentPerformer
                .collect(PremiumStateCollector(view))
    }
}
