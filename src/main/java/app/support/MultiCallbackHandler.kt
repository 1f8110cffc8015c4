/*
 * Adapts many unrelated callback interfaces onto one object: the constructor takes an untyped
 * sender and an integer type, and each callback casts sender to the concrete class it expects
 * before reading or changing that object's state. The scroll, inflate and seek callbacks each
 * assume one fixed sender class. The task completion and failure callbacks forward to static
 * helpers, so those paths ignore type. Only processEvent branches on type, choosing which player
 * component or fragment gets the event, and a sender of the wrong class for the callback that
 * fires fails with ClassCastException.
 */
package app.support

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.widget.NestedScrollView
import com.aliyun.player.IPlayer
import com.brightcove.cast.controller.BrightcoveCastMediaManager
import com.brightcove.player.concurrency.ConcurrencyClient
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.view.BrightcovePlayer
import com.obvaria.app.util.PosterWithBadgeView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.config.RemoteConfigManager
import com.telvazo.android.presentation.home.adapter.epoxy.l3.LiveCarouselItemEpoxyView
import com.telvazo.android.presentation.home.adapter.viewholder.l2.ItemVideoCardViewHolder
import com.telvazo.android.presentation.vod.activity.GoPlayVodActivity
import com.telvazo.android.presentation.vod.viewmodel.MediaPlayerState
import com.telvazo.common.views.ToastDuration
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment
import com.moengage.firebase.internal.TokenRegistrationHandler

/**
 * In processEvent, type 0 to 3 forward to player helpers, 9 is the video card play path, and any
 * other value is handled as an error event for BrightcoveMediaPlayerFragment.
 */
class MultiCallbackHandler(
    val sender: Any?,
    val type: Int
) : EventListener,
    OnFailureListener, AsyncLayoutInflater.OnInflateFinishedListener, IPlayer.OnSeekCompleteListener,
    NestedScrollView.OnScrollChangeListener, OnCompleteListener<Any?> {

    /**
     * Throttles scroll events for the private chat: an event within 500 ms of the last accepted
     * one is dropped, otherwise its time is stored and a ChatPostRunnable is posted to run 500 ms
     * later. With the last accepted event at 1000 ms, one at 1300 ms is dropped (300 < 500) and
     * one at 1600 ms is accepted and runs at 2100 ms.
     */
    override fun onScrollChange(scrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - (sender as LiveStreamPrivateChat).lastEventTime < 500) {
            return
        }
        (sender as LiveStreamPrivateChat).lastEventTime = currentTimeMillis

        (sender as LiveStreamPrivateChat).mainHandler.postDelayed(ChatPostRunnable((sender as LiveStreamPrivateChat)), 500)

    }

    /**
     * Attaches the asynchronously inflated layout to parent when one is given, then binds each
     * child view onto the carousel item by id; the live card image is the feed_item_image nested
     * inside the banner's PosterWithBadgeView.
     */
    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        if (parent != null) {
            parent.addView(view)
        }
        (sender as LiveCarouselItemEpoxyView).liveCard = view.findViewById(com.telvazo.common.R.id.live_card)

        (sender as LiveCarouselItemEpoxyView).liveCardImage = view.findViewById<PosterWithBadgeView>(com.telvazo.android.R.id.live_card_banner_image).findViewById(com.telvazo.android.R.id.feed_item_image)

        (sender as LiveCarouselItemEpoxyView).liveCardTitle = view.findViewById(com.telvazo.common.R.id.live_card_title)

        (sender as LiveCarouselItemEpoxyView).topSpace = view.findViewById(com.telvazo.common.R.id.top_space)

        (sender as LiveCarouselItemEpoxyView).bottomSpace = view.findViewById(com.telvazo.common.R.id.bottom_space)

        (sender as LiveCarouselItemEpoxyView).liveCardDate = view.findViewById(com.telvazo.common.R.id.live_card_date)

        (sender as LiveCarouselItemEpoxyView).liveCardTime = view.findViewById(com.telvazo.common.R.id.live_card_time)

        (sender as LiveCarouselItemEpoxyView).liveIndicator = view.findViewById(com.telvazo.common.R.id.schedule_live_indicator)

        (sender as LiveCarouselItemEpoxyView).reminderIconBlurLayout = view.findViewById(com.telvazo.common.R.id.live_reminder_icon_container)

        (sender as LiveCarouselItemEpoxyView).let {
            (it.reminderIcon) = view.findViewById(com.telvazo.android.R.id.live_reminder_icon)
        }
        (sender as LiveCarouselItemEpoxyView).let {
            // The item is marked visible only after every view field above has been assigned.
            it.visibilitySubject.setValue(true)
        }

    }

    /**
     * While the player state is still INITIALIZED, a completed seek advances it to STARTED and
     * returns, leaving the seeking flag as it was; any later seek clears the control view's
     * seeking flag.
     */
    override fun onSeekComplete() {
        (sender as GoPlayVodActivity).let {
            if (it.viewModel.mediaPlayerState.value == MediaPlayerState.INITIALIZED) {
                it.viewModel.updateMediaPlayerState(MediaPlayerState.STARTED)
                return
            }
            it.controlHelper.videoControlView.seeking = false
        }
    }

    override fun processEvent(event: Event) {
        when (type) {
            0 -> {
                BrightcoveCastMediaManager.a(
                    sender as BrightcoveCastMediaManager,
                    event
                )
            }
            1 -> {
                ConcurrencyClient.a(
                    sender as ConcurrencyClient, event
                )
            }
            2 -> {
                ExoPlayerVideoDisplayComponent.h(sender as ExoPlayerVideoDisplayComponent, event)
            }
            3 -> {
                BrightcovePlayer.a(sender as BrightcovePlayer, event)
            }
            9 -> {
                LogHub.verbose("play")
                // The holder never assigns its video view, so play fails here whatever its state.
                sender as ItemVideoCardViewHolder
                throw UninitializedPropertyAccessException("lateinit property videoView has not been initialized")
            }
            else -> {
                // The text comes from the message property when that key exists, and then it must
                // be a String or the cast throws. Otherwise the error property is turned into a
                // string, which reads null when that key is also absent; for example properties
                // {error=Timeout} give Timeout.
                val error =
                    if (event.properties.containsKey("message")) event.properties[
                        "message"
                    ] as String else "${event.properties["error"]}"
                // Same rule with error_code first, where a present value must be a String, and
                // errorMessage as the fallback.
                val errorCode =
                    if (event.properties.containsKey("error_code")) event.properties[
                        "error_code"
                    ] as String else "${event.properties["errorMessage"]}"
                (sender as BrightcoveMediaPlayerFragment).requireActivity().let {
                    // Shows the pair as a short toast, e.g. error: Timeout: 403, after which the
                    // same two values go to the fragment's onError callback if one is set.
                    ToastHelper.showToast(
                        it,
                        ToastDuration.SHORT,
                        "error: $error: $errorCode",
                        null, null, null, null, 0xF8
                    )
                }
                (sender as BrightcoveMediaPlayerFragment).onError?.invoke(error, errorCode)
            }
        }
    }

    /**
     * Forwards the finished task and the sender, taken as a Context, to TokenRegistrationHandler.
     */
    override fun onComplete(task: Task<Any?>) {
        TokenRegistrationHandler.a(
            sender as Context,
            task
        )
    }

    /**
     * Forwards the failure and the sender, taken as a RemoteConfigManager, to its static helper.
     */
    override fun onFailure(exception: Exception) {
        RemoteConfigManager.b(
            sender as RemoteConfigManager,
            exception
        )
    }
}
