/*
 * Serves many click targets with one View.OnClickListener. The type code given at construction
 * picks a branch, and target is cast to the type that branch expects. Codes 0 to 20 each have a
 * branch, and any other value falls to the swipe-guide branch, so a target that doesn't match its
 * code throws ClassCastException on the first click. Most branches forward to a method on the
 * target. The longer ones replay a trailer, route to the inbox or sign-in, build the group chat
 * popup, open a performer link, or send a chat message with a cooldown.
 */
package app.support

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.telvazo.android.auth.ui.AuthenticationActivity
import com.telvazo.android.auth.ui.MobileNotRegisteredErrorComponentImpl
import com.telvazo.android.inbox.activity.InboxActivity
import com.telvazo.android.presentation.detail.adapter.adaptermodel.DetailInfoActionContract
import com.telvazo.android.presentation.foryou.FollowPerformersRecommendationFragment
import com.telvazo.android.presentation.home.activity.HomeActivity2
import com.telvazo.android.presentation.home.adapter.epoxy.l2.FeedTitleHeaderEpoxyView
import com.telvazo.android.presentation.home.fragment.ExploreFragment
import com.telvazo.android.presentation.home.fragment.exploretab.item.events.EventItem
import com.telvazo.android.presentation.listfollowing.fragment.ListFollowingFragment
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.custom.view.UserNudgeView
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.GiftHistoryEmptyEpoxyView
import com.telvazo.live.legacy.features.livestream.header.LiveStreamHeaderFragment
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat
import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.dialog.GiftListLandscapeEpoxyView
import com.telvazo.live.legacy.features.recordedevent.header.RecordedEventHeaderFragment2
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerSeekBar
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment
import com.telvazo.live.legacy.features.swipe.SwipeLiveFragment

class ViewClickDispatcher2(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Passes the clicked view, together with the component, to the static register
            // handler.
            0 -> MobileNotRegisteredErrorComponentImpl.onRegisterClick(target as MobileNotRegisteredErrorComponentImpl, v)
            1 -> (target as DetailInfoActionContract).shareVideo()
            2 -> (target as FollowPerformersRecommendationFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            // Forwards to the header's anchor listener with anchorButton as the view, not the view
            // that was clicked.
            3 -> (target as FeedTitleHeaderEpoxyView).anchorClickListener.onClick(target.anchorButton)
            4 -> {
                val controller = target as PausableController
                LogHub.verbose("replaying the video trailer at position ${controller.currentIndex}")
                // Resets the current index's play-state pair and the resume position before
                // reinitializing, so the trailer restarts from 0. A null container throws at the
                // !! assertion.
                controller.playStates[controller.currentIndex] = false to false
                controller.playbackInfo.resumePosition = 0L
                controller.initialize(controller.container!!, controller.playbackInfo)
                controller.play()
                controller.updateReplayVisibility()
            }
            5 -> (target as LanguageSettingItem).onSelect()
            6 -> with(target as ExploreFragment) {
                val accessToken = sharedPrefsUtils.getString("accessToken")

                LogHub.verbose("accessToke isNull or blank: ${accessToken.isNullOrBlank()}")
                // A null token makes the safe call yield null, which is not false, so a missing
                // token and a blank token both go to authentication.
                if (accessToken?.isNullOrBlank() == false) {
                    startActivity(Intent(requireContext(), InboxActivity::class.java))
                } else {
                    val intent = Intent(requireContext(), AuthenticationActivity::class.java)
                    // The sign-in screen is started for a result through HomeActivity2 with the
                    // source extras, so the hosting activity must be that class.
                    intent.putSourceExtras("Home Page - Live Stream Tab", "inbox")
                    (requireActivity() as HomeActivity2).startActivityForResult(intent, 922)
                }
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val item = target as EventItem<ViewBinding>
                // Passes the item itself to its callback; nothing happens when no callback is set.
                item.onRecycledCallback?.invoke(item)
            }
            8 -> (target as ListFollowingFragment).requireActivity().onBackPressed()
            9 -> com.telvazo.android.presentation.token.activity.TokenActivity.showNotchCard(target as com.telvazo.android.presentation.token.activity.TokenActivity)
            10 -> {
                target as UserNudgeView
                // The dismiss listener receives the campaign id before the view dismisses itself.
                target.onDismissListener?.invoke(target.campaignId)
                target.dismiss()
            }
            11 -> {
                target as GiftHistoryEmptyEpoxyView
                // Does nothing when no history click handler is set.
                target.onHistoryItemClick?.invoke()
            }
            12 -> (target as LiveStreamHeaderFragment).run {
                // Only records the tracking event; this branch does no navigation.
                EventTracker.trackEvent(requireContext(), "LiveStream.Actions", "extra_action" to 0)
            }
            13 -> LiveStreamMessageActionsFragment.openPrivateChat(target as LiveStreamMessageActionsFragment)
            14 -> with (target as LiveStreamPrivateChat) {
                val popupBinding = GroupChatPopupBinding.inflate(layoutInflater)
                // Both buttons get listeners built around the same chat fragment before the popup
                // window exists.
                popupBinding.shareButton.setOnClickListener(ClickHandler3(target, 12))
                popupBinding.exitButton.setOnClickListener(PrivateChatClickListener2(target, 1))
                // The popup is measured without constraints so its width is known before it is
                // shown. With x offset −width + 32dp, its right edge sits 32dp right of the
                // clicked button's left edge.
                popupBinding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val popupWidth = popupBinding.root.measuredWidth

                // The final true makes the popup focusable, so it takes focus while it is shown.
                val popupWindow = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                    // Dismissal is handed to a listener built on the chat fragment.
                    setOnDismissListener(PopupDismissListener(target))
                    setBackgroundDrawable(ColorDrawable(FragmentExtKt.getColorFromFragment(target, R.color.transparent)))
                    // The offsets are converted from dp to pixels and truncated to whole pixels:
                    // 22dp downward and 32dp for the horizontal shift.
                    val vOffset = target.dpToPx(22).toInt()
                    val hOffset = target.dpToPx(32).toInt()
                    showAsDropDown(v, -popupWidth + hOffset, vOffset)
                    // Dimming is applied after showAsDropDown, so it acts on a window that is
                    // already shown.
                    PopupWindowDimmer.dimBackground(this)
                }

                // The popup is stored on the fragment so it stays reachable after this click
                // returns.
                this.popupWindow = popupWindow
            }

            15 -> (target as LiveStreamPublicChat).scrollToLatest()
            16 -> with(target as GiftListLandscapeEpoxyView) {
                onGiftClicked(model)
            }
            // The target is a no-argument callback and is invoked as is.
            17 -> (target as (() -> Unit)).invoke()
            18 -> with(target as RecordedEventHeaderFragment2) {
                recordedEvent2ViewModel
                    .streamData.value?.performerPageLinkCta?.also { event ->
                        if (event.appLink.isNullOrBlank().not()) {
                            // The app link is opened as a view intent that carries the web link
                            // and a fixed call source as extras.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(event.appLink)).apply {
                                putExtra("KEY_PERFORMER_WEBLINK", event.webLink)
                                putExtra("KEY_CALL_SOURCE", "event detail")
                            }
                            requireActivity().startActivity(intent)
                        }
                    }
            }
            19 -> (target as ApsaraMediaPlayerSeekBar).apply {
                // Steps 10 units ahead and seeks to the product with 1000: progress 30 becomes 40,
                // and seekTo receives 40000.
                progress += 10
                seekTo.invoke(progress * 1000L)
            }

            20 -> {
                with(target as RecordedMessageActionsFragment) {
                    // While sending is delayed, the click does nothing.
                    if (!isChatSendDelayed) {
                        // Blank input becomes null, so it is never sent.
                        val msg = binding.chatInput.text.toString().takeIf { it.isBlank().not() }
                        if (msg != null) {
                            // Group mode picks the group send. The Boolean result decides between
                            // success handling and a connection toast.
                            val isSendSuccess = (if (isChatGroupMode()) recordedEventViewModel.sendGroupChat(msg)
                                else recordedEventViewModel.sendChat(msg))
                            if (isSendSuccess) {
                                if (isChatGroupMode()) {
                                    // The tracked type is 0 in group mode and 1 otherwise.
                                    EventTracker.trackEvent(requireContext(), "LiveStream.JustSentChat", "extra_type" to 0)
                                } else {
                                    EventTracker.trackEvent(requireContext(), "LiveStream.JustSentChat", "extra_type" to 1)
                                }
                                // Input is cleared only after a successful send, so a failed
                                // message stays in the field.
                                binding.chatInput.setText("")
                                val model: RecordedEvent2ViewModel = recordedEventViewModel
                                val cooldown = model.cooldownState.value
                                var timer: CountDownTimer? = null
                                if (cooldown != null) {
                                    // The cooldown seconds become milliseconds for the timer: 5
                                    // seconds gives 5000. With no cooldown state, no timer starts.
                                    timer = RecordedCountdownTimer(model, cooldown.seconds * 1000L)
                                }
                                timer?.start()
                            } else {
                                Toast.makeText(requireContext(), getString(R.string.no_connection_to_server), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }


            else -> {
                // Any code outside 0 to 20 lands here, so the target must be a SwipeLiveFragment.
                target as SwipeLiveFragment
                target.hideSwipeGuide()
                target.discoveryTooltip?.dismiss()
                // Clearing the reference after dismissing means a later click finds null and
                // dismisses nothing.
                target.discoveryTooltip = null
            }
        }

    }


}
