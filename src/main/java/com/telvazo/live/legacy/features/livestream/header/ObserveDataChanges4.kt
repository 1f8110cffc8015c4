/*
 * On each string value, sets up the cast action if the view model supports casting, and otherwise
 * hides the cast layout. With casting, a cast state listener hides or shows the cast layout and
 * the media route button is bound. A touch listener on the event info area reports a press as a
 * StreamCastClickEvent. The lifecycle observer detaches the cast listener when the view lifecycle
 * is destroyed, so the listener stops touching the binding after the view goes away.
 */
package com.telvazo.live.legacy.features.livestream.header

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.support.AuthSession
import app.support.EventSinkHolder
import app.support.IsoDateFormats
import app.support.StreamCastClickEvent
import app.support.StreamEventDispatcher
import app.support.ViewHelper
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastStateListener
import com.telvazo.live.legacy.data.model.api.FullStreamData
import java.util.Date

internal class ObserveDataChanges4(private val fragment: LiveStreamHeaderFragment): Function1<String, Unit> {
    // One listener, added again on each value in place of itself and removed when the view is destroyed.
    private val castStateListener = CastStateListener { state ->
        // 1 == CastState.NO_DEVICES_AVAILABLE
        if (state == 1) {
            ViewHelper.hide(fragment.binding.layActionCast)
        } else {
            ViewHelper.show(fragment.binding.layActionCast)
        }
    }
    private val removeOnViewDestroy = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) fragment.castContext.removeCastStateListener(castStateListener)
    }

    override operator fun invoke(value: String) {
        if (fragment.streamViewModel.isCastSupported) {
            fragment.castContext.removeCastStateListener(castStateListener)
            fragment.castContext.addCastStateListener(castStateListener)
            // A lifecycle registry ignores an observer object it already holds, so repeated values
            // still give one removal on destroy.
            fragment.viewLifecycleOwner.lifecycle.addObserver(removeOnViewDestroy)
            CastButtonFactory.setUpMediaRouteButton(fragment.requireActivity(), fragment.binding.btnCast)
            // Only a press is handled. Returning false leaves the touch unconsumed, so the view's
            // normal touch handling still runs.
            fragment.binding.eventInfoTouch.setOnTouchListener { _, motionEvent ->
                // 0 == MotionEvent.ACTION_DOWN
                if (motionEvent.action == 0) {
                    val data: FullStreamData? = fragment.streamViewModel.fullStreamData.value
                    if (data != null) {
                        StreamEventDispatcher.dispatch(data.barcodeId)
                        // Date expects milliseconds, so the time is multiplied by 1000, for
                        // example 5 becomes 5000. A missing title or session id is sent as an
                        // empty string.
                        val event: StreamCastClickEvent = StreamCastClickEvent(fragment.streamViewModel.hostId(), fragment.streamViewModel.currentUserId(), data.eventId, data.title ?: "", IsoDateFormats.rfc3339DateFormat.format(Date(data.time * 1000)), data.performer.bio, data.barcodeId, data.userName, fragment.streamViewModel.streamReference(), AuthSession.currentSessionId() ?: "")
                        // With no sink set, the event is dropped after the dispatch above.
                        EventSinkHolder.sink?.track(event)
                    }
                }
                false
            }
        } else {
            fragment.binding.layActionCast.visibility = View.GONE
        }
    }
}
