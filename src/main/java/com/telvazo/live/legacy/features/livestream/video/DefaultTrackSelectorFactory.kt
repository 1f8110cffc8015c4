/*
 * Each invocation builds a separate DefaultTrackSelector, so no two callers receive the same
 * selector instance.
 */
package com.telvazo.live.legacy.features.livestream.video

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

/**
 * Creates a new [DefaultTrackSelector].
 */
internal object DefaultTrackSelectorFactory : () -> DefaultTrackSelector {
    override fun invoke(): DefaultTrackSelector = DefaultTrackSelector()
}
