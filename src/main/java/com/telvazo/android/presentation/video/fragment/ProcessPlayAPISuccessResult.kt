package com.telvazo.android.presentation.video.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.telvazo.android.presentation.video.datamodel.AdsVideo
import com.telvazo.android.presentation.video.viewmodel.GoVideoPlayerFragmentViewModel

/**
 * Processes a successful play API result to:
 * 1) find the AVOD detail
 * 2) resolve the video ad content (if any)
 *
 * The ad video (if any) and the main video are then handed to the player.
 */
internal suspend fun GoVideoPlayerFragment.processPlayAPISuccessResult(
    detailId: String,
    result: GoVideoPlayerFragmentViewModel.PlayOutcome.PlayOutcomeSuccess,
    contentUid: String,
) {
    // Only the first AVOD detail is considered.
    avodDetailModel = getAds(detailId).firstOrNull()
    // Picks the first visible video ad whose content UID matches this content.
    adMedia = avodDetailModel?.adList?.firstOrNull {
        it.isVisible && it.type == "video" && it.contentUID == contentUid
    }

    // Null when no ad matches; the main video then plays alone.
    val processedVideo: LiveData<AdsVideo>? =
        adMedia?.let { media ->
            viewModel.getAdVideo(videoView.eventEmitter, media.value).map(ProcessVideoAdsMapper()::apply)
        }

    if (processedVideo != null) {
        processedVideo.observe(viewLifecycleOwner, AdsVideoObserver(this, result))
    } else {
        selectMainVideo(listOf(result.video))
    }

    // This runs right after the observer is registered, possibly before the ad video has loaded.
    onPlayResultProcessed()
}
