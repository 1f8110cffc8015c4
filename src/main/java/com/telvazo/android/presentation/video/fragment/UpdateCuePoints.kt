/*
 * Waits autoPlayIn seconds, e.g. 5 gives 5000 ms, then plays the cue point's next asset if one is
 * set.
 */
package com.telvazo.android.presentation.video.fragment

import com.telvazo.android.data.models.play.PlayCuePoint
import kotlinx.coroutines.delay

/**
 * Moves to next episode after [autoPlayIn] seconds
 */
internal suspend fun GoVideoPlayerFragment.updateCuePoints(autoPlayIn: Int, cuePoint: PlayCuePoint) {
    delay(autoPlayIn * 1000L)
    cuePoint.nextAssetId?.let {
        playNextEpisode(it)
    }
}
