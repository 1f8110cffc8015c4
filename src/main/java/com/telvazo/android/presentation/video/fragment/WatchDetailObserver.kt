/*
 * Chooses the start position and queue once the watch detail arrives, reading and writing fragment
 * state that other fragment code shares: subtitlesPending, lastPlayheadPosition, avodDetailModel
 * and adMedia.
 */
package com.telvazo.android.presentation.video.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.support.AvodImpressionCallback
import com.brightcove.player.event.EventType
import com.brightcove.player.model.Video
import com.telvazo.android.data.models.details.AVODImpressionBody
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.presentation.video.datamodel.AdsVideo

/**
 * Observes the [WatchDetail] of the video.
 *
 * It seeks to the saved playhead position (or to the "start_at" extra when there is no
 * watch detail) and restores subtitles, queues and starts the videos (without ads when
 * resuming), posts an ad impression when an ad plays, starts periodic watch updates
 * and finally stops observing the watch detail.
 */
internal class WatchDetailObserver(
    private val fragment: GoVideoPlayerFragment,
    private val videos: List<Video>,
    private val watchdata: LiveData<WatchDetail>?
) : Observer<WatchDetail?> {
    override fun onChanged(t: WatchDetail?) {
        val watchDetail = t
        if (watchDetail != null) {
            // The playhead is recorded below even for a completed watch, which gets no seek.
            val playedTill = watchDetail.watchedTill.toInt()
            if (!watchDetail.isComplete) {
                fragment.videoView.eventEmitter.emit(
                    EventType.SEEK_TO, mapOf(
                        "seekPosition" to playedTill
                    )
                )
                // This flag marks a resume; below it drops ad videos from the queue and suppresses
                // the impression.
                fragment.subtitlesPending = true
                // With no stored subtitle language, the extra subtitle is applied instead.
                watchDetail.subtitle?.let(fragment::setSubtitleLanguage) ?: fragment.applyExtraSubtitle()
            }
            fragment.lastPlayheadPosition = playedTill
        } else {
            // The extra is parsed from a string; a non-numeric value throws NumberFormatException.
            val startAt = fragment.activity?.intent?.extras?.getString("start_at")?.toInt()
            // Zero counts as no offset: no seek and no pending flag, yet lastPlayheadPosition is
            // still set to 0.
            if (startAt != null && startAt != 0) {
                fragment.videoView.eventEmitter.emit(
                    EventType.SEEK_TO, mapOf(
                        "seekPosition" to startAt
                    )
                )
                fragment.subtitlesPending = true
            }
            fragment.applyExtraSubtitle()
            startAt?.let { fragment.lastPlayheadPosition = it }
        }
        // The full list is kept only when neither ad-free nor resuming; otherwise every AdsVideo
        // is filtered out.
        val list = videos.takeUnless {
            fragment.viewModel.isAdFree() || fragment.subtitlesPending
        } ?: videos.filter { it !is AdsVideo }

        fragment.videoView.addAll(list)
        fragment.videoView.start()

        if (fragment.viewModel.isAdFree().not()) {
            // An impression is posted only if an AdsVideo stayed in the queue; missing ad or
            // content ids become empty strings.
            if (fragment.subtitlesPending.not() && list.wrapsAds()) {
                val body = AVODImpressionBody(
                    fragment.avodDetailModel?.adID.orEmpty(),
                    fragment.adMedia?.contentUID.orEmpty(),
                    System.currentTimeMillis(),
                    "play"
                )
                // With no impression repository nothing is sent; otherwise the request runs
                // asynchronously with the callback.
                fragment.viewModel.adsImpressionRepo?.let {
                    it.service.postAVODImpression(body).enqueue(AvodImpressionCallback(body))
                }
            }
        }
        fragment.startPeriodicWatchUpdates()
        // Removing the observers makes this run once per load; a null watchdata leaves them
        // registered.
        watchdata?.removeObservers(fragment.viewLifecycleOwner)
    }

    private fun List<Video>.wrapsAds(): Boolean = any { it is AdsVideo }
}
