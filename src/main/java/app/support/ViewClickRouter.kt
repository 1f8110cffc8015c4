/*
 * Routes a view click to one of many screens or widgets, where the action number picks both the
 * type that target is cast to and what is done with it. The caller must pair each number with the
 * matching target type, because the unchecked cast fails with ClassCastException at click time
 * otherwise. Most branches forward to one method or callback on the target. The downloads branch
 * removes the selected videos on an IO worker and updates the list, and the private-chat branch
 * builds and shows a popup menu. Any number outside 0 to 16 falls to the recommendation box's
 * close action.
 */
package app.support

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import com.brightcove.player.model.Video
import com.facebook.login.DeviceAuthDialog
import com.telvazo.android.auth.ui.AuthenticationSignInFragment
import com.telvazo.android.downloads.view.HomeDownloadsFragment2
import com.telvazo.android.presentation.home.adapter.epoxy.l2.ContentPlaybackFeedEpoxyView
import com.telvazo.android.presentation.home.fragment.ExploreFragment
import com.telvazo.android.presentation.home.fragment.HomeFragment2
import com.telvazo.android.presentation.search.activity.SearchActivity
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat
import com.telvazo.live.legacy.features.livestream.header.LiveStreamHeaderFragment
import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment
import com.telvazo.live.legacy.features.profile.context.ContextItemEpoxyView
import com.telvazo.live.legacy.features.recordedevent.header.RecordedEventHeaderFragment2
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerSeekBar
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedPublicChat
import com.telvazo.live.legacy.features.swipe.recommendbox.RecommendationBoxView
import java.util.concurrent.CopyOnWriteArrayList
import rx.schedulers.Schedulers

/**
 * ViewClickRouter - A click listener that dispatches click events to one of several targets.
 *
 * The target object and the way its click is handled are selected by the action type.
 * Methods:
 *   - onClick(view: View): Invoked when the clickable view is clicked.
 */


class ViewClickRouter(
    val target: Any,
    val action: Int
): View.OnClickListener {
    override fun onClick(view: View) {


        when (action) {
            // requireDialog throws if the fragment has no dialog attached.
            0 -> (target as DeviceAuthDialog).requireDialog().cancel()
            1 -> AuthenticationSignInFragment.dispatchLoginClick(target as AuthenticationSignInFragment, view)
            2 -> {
                val fragment = target as HomeDownloadsFragment2
                // With no controller nothing is removed and the list stays as it is, but the
                // toolbar is still restored below.
                val offlineAssetController = fragment.viewModelHolder
                if (offlineAssetController != null) {
                    val items = fragment.downloadsAdapter?.mItems
                    val selectedVideos = ArrayList<Video>()
                    if (items != null) {
                        for (item in items) {
                            // Every adapter item is cast to DownloadItemModel, and selected items
                            // that have no video are skipped.
                            val model = item as DownloadItemModel
                            if (model.isSelected) {
                                val video = model.video
                                if (video != null) {
                                    selectedVideos.add(video)
                                }
                            }
                        }
                        val viewModel = offlineAssetController
                        if (viewModel != null) {
                            val repo = viewModel.offlineAssetRepo
                            // The selection is copied into a list that tolerates concurrent access
                            // before the background removal receives it.
                            val videos = CopyOnWriteArrayList<Video>()
                            videos.addAll(selectedVideos)
                            // A one-off IO worker runs the removal off the calling thread, and
                            // unsubscribing in finally releases the worker even if the removal
                            // throws.
                            val worker = Schedulers.io().createWorker()
                            val removal = OfflineAssetRemovalAction(repo, videos)
                            worker.schedule {
                                try {
                                    removal.call()
                                } finally {
                                    worker.unsubscribe()
                                }
                            }
                        }
                    }
                    // Items that stay in the list after the selected downloads are removed
                    val remaining = items?.filter { !(it as DownloadItemModel).isSelected }
                    // The adapter gets the filtered list at once, without waiting for the
                    // background removal, so the screen changes before deletion finishes.
                    // remaining is null only when there were no items.
                    if (remaining != null) {
                        fragment.downloadsAdapter?.setItems(remaining)
                        // When nothing is left, the empty state replaces the list and the
                        // select-all item is hidden. _binding must be non-null here, or the !!
                        // throws.
                        if (remaining.isEmpty()) {
                            fragment._binding!!.emptyState.root.visibility = View.VISIBLE
                            fragment._binding!!.listState.root.visibility = View.GONE
                            fragment.selectAllItem?.isVisible = false
                        }
                    }
                }
                // Runs whether or not anything was removed.
                fragment.restoreDefaultToolbar()
            }
            3 -> {
                val epoxyView = target as ContentPlaybackFeedEpoxyView
                epoxyView.anchorClickListener?.onClick(view)
            }
            4 -> {
                val fragment = target as ExploreFragment
                val event = AnalyticsEvent7()
                // The event is tracked before search opens, and a null listener skips only the
                // tracking.
                fragment.listener?.track(event)
                fragment.startActivity(Intent(fragment.requireActivity(), SearchActivity::class.java))
            }
            5 -> (target as HomeFragment2).setupToolbarCta()
            6 -> {
                val helper = target as PerformerRecommendationItem
                // The item passes itself to its own callback, and a null callback makes the click
                // do nothing.
                helper.onItemClick?.invoke(helper)
            }
            7 -> (target as ManageSubscriptionItem).onManageClick?.invoke()
            8 -> (target as SearchActivity).handleBackPress()
            9 -> {
                val chat = target as LiveStreamPrivateChat
                val popupBinding = PrivateChatMenuBinding.inflate(chat.layoutInflater)
                popupBinding.firstOption.setOnClickListener(ClickHandler(chat, 9))
                popupBinding.secondOption.setOnClickListener(PrivateChatClickListener2(chat, 1))
                // Measure the content first so the popup can be aligned to the right edge of its anchor
                popupBinding.root.measure(0, 0)
                val measuredWidth = popupBinding.root.measuredWidth
                // -2 is WRAP_CONTENT for both width and height, and true makes the window
                // focusable so it takes touches and can be dismissed.
                val window = PopupWindow(popupBinding.root, -2, -2, true)
                window.setBackgroundDrawable(ColorDrawable(FragmentExtKt.getColorFromFragment(chat, R.color.transparent)))
                val verticalOffset = chat.dpToPx(22).toInt()
                val horizontalOffset = chat.dpToPx(32).toInt()
                // The x offset moves the popup left by its own width and then back by 32dp. With a
                // 200px menu and 32dp as 96px, its left edge sits 104px left of the anchor's left
                // edge, and it drops 22dp below the anchor.
                window.showAsDropDown(view, -measuredWidth + horizontalOffset, verticalOffset)
                PopupWindowDimmer.dimBackground(window)
                // This replaces any reference the chat held to an earlier popup.
                chat.popupWindow = window
            }
            // Reuses the follow button's own click handling.
            10 -> (target as LiveStreamHeaderFragment).binding.btnFollow.performClick()
            11 -> {
                val videoFragment = target as LiveStreamVideoFragment
                // The mode is logged before the toggle, so the log shows the old mode.
                LogHub.log("toggle video resize mode " + videoFragment.currentResizeMode())
                videoFragment.toggleResizeMode()
                // A null card means there is nothing to close.
                videoFragment.activeCard?.dismiss()
            }
            12 -> {
                val itemView = target as ContextItemEpoxyView
                itemView.contextItemClickListener.invoke(itemView.eventContextItem)
            }
            13 -> (target as RecordedEventHeaderFragment2).handleFollowClick()
            14 -> {
                val seekBar = target as ApsaraMediaPlayerSeekBar
                // Passing the inverse of the current flag makes each click flip the state.
                seekBar.setPlayPause(!seekBar.playing)
            }
            15 -> Navigator.DefaultArgs.showMenu(target as RecordedMessageActionsFragment, null, "Main Menu", 3)
            16 -> {
                val chat = target as RecordedPublicChat
                // The unread count is reset before the messages are refreshed.
                chat.setUnreadCount(0)
                chat.refreshMessages()
            }

            else -> {
                (target as RecommendationBoxView).closeButtonAction?.invoke()
            }

        }



    }
}
