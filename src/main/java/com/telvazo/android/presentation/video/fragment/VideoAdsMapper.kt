/*
 * Wraps a Brightcove Video as an AdsVideo through AdsVideo.wrap, for use as a mapping function.
 */
package com.telvazo.android.presentation.video.fragment

import androidx.arch.core.util.Function
import com.brightcove.player.model.Video
import com.telvazo.android.presentation.video.datamodel.AdsVideo

class VideoAdsMapper : Function<Video, AdsVideo> {
    override fun apply(video: Video): AdsVideo {
        return AdsVideo.Companion.wrap(video)
    }
}
