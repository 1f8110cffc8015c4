/*
 * Shows the loading view on true and hides it on false, and is skipped while binding is null.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import androidx.core.view.isVisible

class LoadingViewVisibility(
    private val fragment: RecordedEventPlayerFragment2
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        fragment.binding?.loadingView?.isVisible = loading
    }
}
