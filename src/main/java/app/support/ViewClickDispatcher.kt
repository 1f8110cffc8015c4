/*
 * Routes clicks from many screens through one listener class. Each instance pairs a target object
 * with a type code, and onClick casts the target to the class that code expects before running a
 * short action on it. These actions include closing a dialog, starting TokenActivity, calling
 * popBackStack, starting chat auto-scroll, switching screen orientation or rewinding a player. The
 * cast happens at click time, so a type code paired with the wrong target throws
 * ClassCastException only when clicked.
 */
package app.support

import android.content.Intent
import android.view.View
import androidx.viewbinding.ViewBinding
import com.facebook.internal.WebDialog
import com.telvazo.android.auth.ui.DialogComponentViewImpl
import com.telvazo.android.presentation.home.adapter.epoxy.l2.CarouselFeedEpoxyView
import com.telvazo.android.presentation.detail.adapter.adaptermodel.DetailInfoActionContract
import com.telvazo.android.presentation.home.adapter.epoxy.l2.FeedListMarketingBannerEpoxyView
import com.telvazo.android.presentation.home.fragment.ExploreFragment
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem
import com.telvazo.live.legacy.features.livecontainer.recommendationbox.RecommendationBoxSeeMoreItemEpoxy
import com.telvazo.android.presentation.token.activity.TokenActivity
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment
import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat
import com.telvazo.live.legacy.features.home.messaging.MessagingPublicChat
import com.telvazo.live.legacy.features.profile.seeallevents.SeeAllUpcomingEventsFragment
import com.telvazo.live.legacy.features.livestream.giftlist2.GiftListAsphaltDialogView2
import com.telvazo.live.legacy.features.recordedevent.header.RecordedEventHeaderFragment2
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerSeekBar
import com.telvazo.live.legacy.features.recordedevent.player.RecordedEventPlayerFragment2

/**
 * Shared click listener; [type] selects which handler runs for the target held in [value].
 */
class ViewClickDispatcher(val value: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Codes 0 to 15 are matched explicitly; any other value, negative ones included, falls
        // through to the seek-bar rewind.
        when (type) {
            0 -> (value as WebDialog).cancel()
            1 -> (value as DialogComponentViewImpl).closeDialog()
            // When no anchor listener is set, the click is ignored.
            2 -> (value as CarouselFeedEpoxyView).anchorClickListener?.onClick(view)
            3 -> (value as DetailInfoActionContract).addToList()
            4 -> {
                val banner = value as FeedListMarketingBannerEpoxyView
                banner.anchorClickListener?.onClick(view)
            }
            5 -> {
                val explore = value as ExploreFragment
                // The event carries the token balance read at click time.
                val event = AnalyticsEvent9(explore.tokenBalance)
                // The app-wide tracker is nullable, so tracking is skipped when it is absent, but the
                // token screen still opens.
                explore.listener?.track(event)
                val context = explore.requireContext()
                explore.startActivity(Intent(context, TokenActivity::class.java).putExtra("source", "Token"))
            }
            6 -> {
                // The cast is unchecked because of generic erasure, so only the EventItem class
                // itself is verified at runtime.
                val eventItem = value as EventItem<ViewBinding>
                eventItem.onItemClick?.invoke(eventItem)
            }
            7 -> (value as RecommendationBoxSeeMoreItemEpoxy).clickListener?.invoke()
            8 -> (value as TokenActivity).finish()
            9 -> (value as GoVideoPlayerFragment).activity?.onBackPressed()
            10 -> Navigator.DefaultArgs.showMenu(value as MessageActionsFragment, null, "Main Menu", 3)
            11 -> (value as LiveStreamPrivateChat).startAutoScroll()
            12 -> (value as MessagingPublicChat).startAutoScroll()
            13 -> ViewFinder2.findNavController(value as SeeAllUpcomingEventsFragment).popBackStack()
            14 -> {
                val dialogView = value as GiftListAsphaltDialogView2
                val context = dialogView.context
                val intent = Intent(context, TokenActivity::class.java)
                // Unlike code 5, no analytics event is sent before the token screen opens.
                dialogView.context.startActivity(intent)
            }
            15 -> {
                val header = value as RecordedEventHeaderFragment2
                // The header must be a child of RecordedEventPlayerFragment2;
                // requireParentFragment throws if it has no parent, and the cast throws if the
                // parent is another type.
                val playerFragment = header.requireParentFragment() as RecordedEventPlayerFragment2
                // The orientation listener is enabled only when the device can report orientation,
                // before the forced orientation change below.
                if (playerFragment.selfRemovingOrientationListener.canDetectOrientation()) {
                    playerFragment.selfRemovingOrientationListener.enable()
                }
                // Picks the value opposite to the current state: 0 while portrait, 1 otherwise.
                header.requireActivity().requestedOrientation = if (!header.isPortrait()) 1 else 0
            }
            else -> {
                // Rewinds playback by ten seconds.
                val seekBar = value as ApsaraMediaPlayerSeekBar
                // The seek callback takes milliseconds, e.g. 45 s becomes 35 s and seekTo gets
                // 35000.
                seekBar.progress -= 10
                seekBar.seekTo.invoke(seekBar.progress * 1000L)
            }
        }
    }
}
