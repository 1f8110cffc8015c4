/*
 * Handles player events for the video fragment, with behaviour chosen by the type given at
 * construction. Type 0 copies the closed-caption toggle onto the captions button and clears the
 * subtitle language when captions go off. Any other type passes the event to onPlaybackError. Both
 * types ignore the event while the current video is an AdsVideo.
 */
package app.support

import android.widget.Button
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.telvazo.android.presentation.video.datamodel.AdsVideo
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment
import com.telvazo.common.R

@Suppress("UNUSED_EXPRESSION")
class CaptionsEventListener(val fragment: GoVideoPlayerFragment, val type: Int) :
    EventListener {

    override fun processEvent(event: Event) {
        when (type) {
            0 -> {
                if (fragment.videoView.currentVideo !is AdsVideo) {
                    LogHub.verbose("TOGGLE_CLOSED_CAPTIONS = $event")
                    // The cast throws if the event has no Boolean under "boolean", so the button
                    // state is never updated from a malformed event.
                    val showing = event.properties["boolean"] as Boolean
                    fragment.requireView().findViewById<Button>(R.id.captions).isSelected = showing
                    if (!showing) {
                        fragment.subtitleLanguage = null
                    }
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
