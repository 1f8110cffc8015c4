/*
 * Reacts to Brightcove player events for GoVideoPlayerFragment, reading and updating that
 * fragment's playback state and sending analytics through it. A type of 0 handles a play event and
 * any other type an error event. Behaviour splits on whether the fragment's current video is an
 * AdsVideo, so ad and content playback take separate paths.
 */
package app.support

import android.widget.ImageButton
import android.widget.ImageView
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.telvazo.android.R
import com.telvazo.android.presentation.video.datamodel.AdsVideo
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment

class VideoPlayerEventListener(
    val fragment: GoVideoPlayerFragment,
    val type: Int
) : EventListener {

    override fun processEvent(event: Event) {
        when (type) {
            0 -> {
                // When an ad plays, the ad play button is deselected and, unless subtitles are
                // pending, a play analytics event is dispatched with its flag set to true.
                if (fragment.videoView.currentVideo is AdsVideo) {
                    fragment.requireView().findViewById<ImageButton>(R.id.ibAdsVpPlay).isSelected =
                        false
                    if (!fragment.subtitlesPending) {
                        fragment.activity?.let {
                            EventDispatcher.dispatch(
                                it, AnalyticsEvent14(
                                    fragment.playSessionId,
                                    fragment.title.toString(),
                                    fragment.videoUId,
                                    fragment.contentType.name,
                                    fragment.offlineAssetViewModel.isVideoQueued(
                                        fragment.videoRefId
                                    ),
                                    fragment.networkUtils.isNetworkAvailable(),
                                    true,
                                    (fragment.avodDetailModel?.adID) ?: ""
                                )
                            )
                        }
                    }
                }

                // Only non-ad videos match; for an AdsVideo this when does nothing.
                when (fragment.videoView.currentVideo) {
                    !is AdsVideo -> {
                        LogHub.verbose("DID_PLAY = $event")
                        fragment.videoView.run {
                            findViewById<ImageView>(R.id.ibVpPlay).isSelected =
                                false
                        }
                        // The event must carry playheadPosition as an Int, or the cast throws.
                        val currentPosi: Int =
                            event.properties["playheadPosition"] as Int
                        // The first play after an autoplay dispatches the play analytics event
                        // with its flag false, resets the pending count and seek progress, and
                        // records the watch start time. It also clears autoPlay, so later plays
                        // take the else branch.
                        if (fragment.autoPlay) {
                            fragment.activity?.let {
                                EventDispatcher.dispatch(
                                    it, AnalyticsEvent14(
                                        fragment.playSessionId,
                                        fragment.title.toString(),
                                        fragment.videoUId,
                                        fragment.contentType.name,
                                        fragment.offlineAssetViewModel.isVideoQueued(
                                            fragment.videoRefId
                                        ),
                                        fragment.networkUtils.isNetworkAvailable(),
                                        false,
                                        (fragment.avodDetailModel?.adID) ?: ""
                                    )
                                )
                            }
                            fragment.pendingCount = 0
                            fragment.seekProgress = 0
                            fragment.autoPlay = false
                            fragment.watchStartMillis = System.currentTimeMillis()
                            fragment.scheduleDelayedTask()
                        } else {
                            // A later play logs the current playhead position instead. Both
                            // branches then call scheduleDelayedTask.
                            fragment.logEvent(
                                AnalyticsEvent9(
                                    fragment.playSessionId,
                                    fragment.title.toString(),
                                    fragment.videoUId,
                                    fragment.contentType.name,
                                    fragment.offlineAssetViewModel.isVideoQueued(
                                        fragment.videoRefId
                                    ),
                                    fragment.networkUtils.isNetworkAvailable(),
                                    currentPosi
                                )
                            )
                            fragment.scheduleDelayedTask()
                        }
                    }
                }
            }
            else -> {
                // Errors while an ad is playing are ignored here; only content errors reach
                // onPlaybackError.
                if (fragment.videoView.currentVideo !is AdsVideo) {
                    fragment.onPlaybackError(event)
                }
            }
        }
    }
}
