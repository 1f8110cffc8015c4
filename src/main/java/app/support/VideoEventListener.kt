/*
 * Handles player events for the video fragment according to the type given at construction. Type 0
 * treats the event as a finished video. Unless the video is an AdsVideo, it either moves to a
 * next-episode cue point or marks playback done, stops progress updates, reports playback and
 * watch events for non-trailers, dispatches an analytics event and leaves the screen. Any other
 * type sends the event to onPlaybackError when the current video is not an ad.
 */
package app.support

import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.model.Video
import com.telvazo.android.presentation.video.datamodel.AdsVideo
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment
import com.telvazo.common.ContentType

class VideoEventListener(val fragment: GoVideoPlayerFragment, val type: Int) :
    EventListener {

    override fun processEvent(event: Event) {
        when (type) {
            0 -> {
                val video = event.getProperty("video")
                // The ad check here uses the event's own video property, whereas the error branch
                // checks videoView.currentVideo.
                if (video !is AdsVideo) {
                    // a "next-episode" cue point continues with the next episode instead of closing
                    val nextEpisodeId = fragment.cuePoints.firstOrNull {
                        // Only the first cue point of this type is used. If its nextAssetId is
                        // null, the completion steps below run even when a later cue point has an
                        // id.
                        it.cueType == "next-episode"
                    }?.nextAssetId

                    if (nextEpisodeId != null) {
                        fragment.playNextEpisode(nextEpisodeId)
                        return
                    }

                    LogHub.verbose("Video is not ads, should quitting")
                    fragment.isVideoCompleted = true
                    fragment.isPlaybackActive = false
                    // Cancelling pending progressRunnable callbacks stops progress updates from
                    // running after completion.
                    fragment.handler.removeCallbacks(fragment.progressRunnable)

                    LogHub.verbose("COMPLETED = $event")
                    // The cast throws if playheadPosition is missing or not an Int, and this
                    // happens before any event is sent.
                    val duration = event.properties["playheadPosition"] as Int
                    fragment.busy.set(true)
                    // Trailers skip playback and watch reporting and leave periodicUpdateJob
                    // running. For other content, the cast to Video throws if the property is null
                    // or not a Video.
                    if (fragment.contentType != ContentType.TRAILER) {
                        video as Video
                        fragment.sendPlaybackEvent(
                            true, event = event,
                            currentVideo = video
                        )
                        fragment.sendWatchEvent(video, true)

                        fragment.periodicUpdateJob?.cancel()
                    }
                    val activity = fragment.activity
                    if (activity != null) {
                        with(activity) {
                            EventDispatcher.dispatch(
                                this, AnalyticsEvent16(
                                    fragment.playSessionId,
                                    fragment.title.toString(),
                                    fragment.videoUId,
                                    fragment.contentType.name,
                                    fragment.offlineAssetViewModel
                                        .isVideoQueued(fragment.videoRefId),
                                    fragment.networkUtils.isConnected(),
                                    fragment.retryCount
                                )
                            )
                        }
                    }
                    // The screen closes only after reporting. With no attached activity, neither
                    // the dispatch nor this call happens.
                    fragment.activity?.onBackPressed()
                }
            }

            else -> {
                if (fragment.videoView.currentVideo !is AdsVideo) {
                    fragment.onPlaybackError(event)
                }
            }
        }
    }
}
