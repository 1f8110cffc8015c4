/*
 * Adapts the fragment's subtitle handler to a two-argument function, passing the nullable track
 * pair and language straight through.
 */
package com.telvazo.android.presentation.video.fragment

import android.net.Uri
import com.brightcove.player.captioning.BrightcoveCaptionFormat

class ModifiedSubsSubtitleClick(
    private val fragment: GoVideoPlayerFragment,
) : Function2<Pair<Uri, BrightcoveCaptionFormat>?, String?, Unit> {
    override fun invoke(
        subtitlePair: Pair<Uri, BrightcoveCaptionFormat>?,
        lang: String?,
    ) = fragment.subtitleClickListener(subtitlePair, lang)
}
