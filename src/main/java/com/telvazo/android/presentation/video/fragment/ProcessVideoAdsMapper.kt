package com.telvazo.android.presentation.video.fragment

import androidx.arch.core.util.Function
import com.brightcove.player.model.Video
import com.telvazo.android.presentation.video.datamodel.AdsVideo

/**
 * Maps a Brightcove [Video] object to an ad-wrapped [AdsVideo].
 */
internal class ProcessVideoAdsMapper : Function<Video, AdsVideo> {
    /**
     * Used through Transformations.map, so it runs for every ad video the source emits.
     */
    override fun apply(video: Video): AdsVideo {
        return AdsVideo.Companion.wrap(video)
    }
}
