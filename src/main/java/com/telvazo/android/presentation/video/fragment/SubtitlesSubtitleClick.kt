package com.telvazo.android.presentation.video.fragment

import android.net.Uri
import com.brightcove.player.captioning.BrightcoveCaptionFormat

/**
 * Callback fired when the user picks a subtitle track.
 * Forwards the selection back to [GoVideoPlayerFragment.subtitleClickListener].
 */
internal class SubtitlesSubtitleClick(
    private val fragment: GoVideoPlayerFragment,
) : Function2<Pair<Uri, BrightcoveCaptionFormat>?, String?, Unit> {
    /**
     * Any null pair or language is passed on unchanged to the fragment.
     */
    override fun invoke(
        subtitlePair: Pair<Uri, BrightcoveCaptionFormat>?,
        lang: String?
    ) = fragment.subtitleClickListener(subtitlePair, lang)
}
