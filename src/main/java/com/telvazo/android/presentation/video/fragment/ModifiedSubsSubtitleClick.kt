package com.telvazo.android.presentation.video.fragment

import app.support.xb3
import android.net.Uri
import com.brightcove.player.captioning.BrightcoveCaptionFormat

class ModifiedSubsSubtitleClick(
    private val f: GoVideoPlayerFragment,
) : Function2<xb3<Uri, BrightcoveCaptionFormat>?, String?, Unit> {
    /**
     * Forwards the selected subtitle and language to the fragment.
     */
    override fun invoke(
        subtitlePair: xb3<Uri, BrightcoveCaptionFormat>?,
        lang: String?,
    ) = f.subtitleClickListener(subtitlePair, lang)
}
