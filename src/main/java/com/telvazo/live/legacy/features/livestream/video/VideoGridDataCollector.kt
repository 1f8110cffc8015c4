/*
 * Feeds each emitted grid item list to the video grid container's controller once the container is
 * laid out; otherwise it hands the list to a layout change listener.
 */
package com.telvazo.live.legacy.features.livestream.video

import androidx.core.view.ViewCompat
import kotlinx.coroutines.flow.FlowCollector
import app.support.GridLayoutChangeListener
import app.support.VideoGridItem

class VideoGridDataCollector<T>(private val fragment: LiveStreamVideoFragment) : FlowCollector<List<VideoGridItem>> {
    override suspend fun emit(value: List<VideoGridItem>) {
        var largeRecyclerView = value
        val binding = fragment.binding
        val containerView = binding.videoGridContainer
        if (ViewCompat.isLaidOut(containerView) && !containerView.isLayoutRequested) {
            // A horizontal four-item grid swaps its middle two entries, so A, B, C, D becomes A,
            // C, B, D.
            if (containerView.isHorizontal && largeRecyclerView.size == 4) listOf(largeRecyclerView[0], largeRecyclerView[2], largeRecyclerView[1], largeRecyclerView[3]).also { largeRecyclerView = it }
            containerView.remoteViewEpoxyController.setData(largeRecyclerView)
        } else {
            containerView.addOnLayoutChangeListener(GridLayoutChangeListener(containerView, largeRecyclerView))
        }
    }
}
