package com.telvazo.android.presentation.video.fragment

import androidx.lifecycle.Observer
import com.telvazo.android.presentation.video.datamodel.AdsVideo
import com.telvazo.android.presentation.video.viewmodel.GoVideoPlayerFragmentViewModel

/**
 * Observer for the loaded ad video: hands the ad video and the main video
 * to [GoVideoPlayerFragment.selectMainVideo].
 */
class AdsVideoObserver(
    private val fragment: GoVideoPlayerFragment,
    private val successResult: GoVideoPlayerFragmentViewModel.PlayOutcome.PlayOutcomeSuccess
) : Observer<AdsVideo> {
    override fun onChanged(t: AdsVideo) {
        // The ad comes first so it plays before the main video; each new ad value reselects both.
        fragment.selectMainVideo(listOf(t, successResult.video))
    }
}
