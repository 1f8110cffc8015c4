/*
 * Handles taps on the live-stream message action controls. The send action checks the input, then
 * sends it through the fragment's view model as a shout, a group chat or a chat message. Every
 * other action type opens a dismissible card over the activity's dialog container. Sending reads
 * and resets state held on the fragment: the send delay flag, shout mode, the input field and the
 * pending shout text. A successful send starts a countdown built from the chat limiter's seconds.
 * The card path needs the host activity to be both an ActivityDialogContainerRetriever and a
 * SwipeHostActivity with a non-null cohostController.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.EventTracker
import app.support.KeyboardUtils
import app.support.LiveStreamCountdownTimer
import app.support.UiActionRunnable
import app.support.FormattingKt.showToast
import android.view.View
import android.widget.Toast
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.telvazo.common.interfaces.ActivityDialogContainerRetriever
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

/**
 * actionType picks the branch in onClick: only ACTION_SEND (0) sends, and any other value opens
 * the card.
 */
class ActionClickListener(val actionType: Int, val fragment: LiveStreamMessageActionsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            ACTION_SEND -> {
                // While a send delay is in effect the tap is dropped entirely, so nothing is
                // checked, sent or cleared.
                if (fragment.isSendDelayed) return
                // A shout needs a quota above zero; at 0 the user gets a toast and the typed text
                // stays in the field.
                if (fragment.isShoutMode
                    && fragment.liveStreamViewModel.shoutQuota.value!!.toInt() <= 0
                ) {
                    showToast(R.string.shout_quota_reached, fragment.requireContext())
                    return
                }
                // Empty or whitespace-only input ends the tap with no feedback; non-blank text is
                // sent as typed, without trimming.
                val message = fragment.binding.searchField.text.toString().takeIf { it.isNotBlank() } ?: return
                // Each view model call returns whether the message went out, and shout mode takes
                // precedence over the group chat selection.
                val sent = when (fragment.isShoutMode) {
                    true -> fragment.liveStreamViewModel.sendShout(message)
                    false -> if (fragment.isGroupChatSelected()) {
                        fragment.liveStreamViewModel.sendGroupChat(message)
                    } else {
                        fragment.liveStreamViewModel.sendChat(message)
                    }
                }
                // On success, shouts get a toast, while chats are tracked with extra_type 0 for
                // group or 1 for all.
                if (sent) {
                    if (fragment.isShoutMode) {
                        showToast(R.string.shout_sent, fragment.requireContext())
                    } else if (fragment.isGroupChatSelected()) {
                        EventTracker.track(fragment.requireContext(), "LiveStream.JustSentChat", "extra_type" to EXTRA_TYPE_GROUP)
                    } else {
                        EventTracker.track(fragment.requireContext(), "LiveStream.JustSentChat", "extra_type" to EXTRA_TYPE_ALL)
                    }
                    // The field and the pending shout text are cleared only after a successful
                    // send; after a failure the text is kept.
                    fragment.binding.searchField.setText("")
                    fragment.pendingShoutText = ""
                    // The limiter's seconds become milliseconds for the timer, so 5 gives 5000;
                    // with no limiter state no timer starts.
                    val countDownTimer = fragment.liveStreamViewModel.chatLimiterState.value?.seconds?.let {
                        LiveStreamCountdownTimer(fragment.liveStreamViewModel, it * 1000L)
                    }
                    countDownTimer?.start()
                } else {
                    // Every failed send is reported to the user as a missing server connection.
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.no_connection_to_server),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Shout mode always hides the keyboard and takes the focus off the field on a later
                // post, whether or not the send succeeded.
                if (fragment.isShoutMode) {
                    KeyboardUtils.hideKeyboard(fragment)
                    fragment.binding.searchField.post(UiActionRunnable(fragment, 7))
                }
            }
            else -> {
                (fragment.requireActivity() as ActivityDialogContainerRetriever).getDialogContainer(false).let { parent ->
                    (fragment.requireActivity() as SwipeHostActivity).cohostController!!.root.let { anchor ->
                        fragment.paymentCard = AlohaCardFactory.getDismissibleNotchCard(
                            parent,
                            anchor,
                            listOf(1f),
                            0
                        ).also {
                            it.setCardEventListener(FragmentCardEventListener(fragment))
                        }
                    }
                    // The card is stored on the fragment before show is called, and navbar insets
                    // are switched on right after; FragmentCardEventListener switches them off
                    // again on dismissal.
                    fragment.paymentCard?.show(ShowModalCoHostDismissAction(fragment)).also {
                        (fragment.requireActivity() as SwipeHostActivity).onNavbarInsetsChanged(true)
                    }
                }
            }
        }
    }

    companion object {
        const val ACTION_SEND: Int = 0
        /**
         * Values sent as extra_type on the LiveStream.JustSentChat event.
         */
        const val EXTRA_TYPE_GROUP: Int = 0
        const val EXTRA_TYPE_ALL: Int = 1
    }
}
