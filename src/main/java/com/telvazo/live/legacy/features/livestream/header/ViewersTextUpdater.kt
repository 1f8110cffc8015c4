/*
 * Writes viewer text into the header only while the viewer layout is visible; text that arrives
 * while it is hidden is dropped.
 */
package com.telvazo.live.legacy.features.livestream.header

import android.view.View

internal class ViewersTextUpdater(
    private val fragment: LiveStreamHeaderFragment
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (fragment.binding.layViewer.visibility == View.VISIBLE) {
            fragment.binding.streamViewerCount.text = text
            // The layout is requested again so the container can resize to the new text.
            fragment.binding.layViewer.requestLayout()
        }
    }
}
