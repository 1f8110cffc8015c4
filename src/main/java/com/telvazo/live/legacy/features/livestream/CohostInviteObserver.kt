/*
 * Shows the cohost invite card whenever the observed seconds value is positive; zero or negative
 * values do nothing. It inflates the invite layout under a dark theme wrapper, checks that the
 * required children exist, and pads the root for the bottom inset plus an orientation-dependent
 * margin. The views and card then go to a CohostInviteTimer, which is stored as the fragment's
 * actionHandler. Finally it shows the card with its listeners and tracks an analytics event.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.AuthSession
import app.support.AnalyticsEvent8
import app.support.EventSink
import app.support.CohostInviteViews
import app.support.LiveStreamCardListener
import app.support.LogHub
import androidx.lifecycle.Observer
import app.support.ViewUtils
import android.content.res.Configuration
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.card.AlohaCardFactory
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

class CohostInviteObserver(private val fragment: LiveStreamFragment) : Observer<Int> {
    override fun onChanged(cohostInviteSeconds: Int) {
        if (cohostInviteSeconds > 0) {
            LogHub.log("show cohost dialog for $cohostInviteSeconds seconds")
            // Clearing this flag lets CohostInviteTimer.onFinish show the expired dialog, unless
            // the flag is set again before the countdown ends.
            fragment.pendingRequest = false
            val view = LayoutInflater.from(
                ContextThemeWrapper(fragment.requireContext(), R.style.AsphaltAloha_PinkThemeDark)
            ).inflate(R.layout.layout_cohost_invite_view, null, false)
            // Looks up a child of the inflated layout, failing with its resource name when it is absent
            fun findRequiredView(id: Int): View = ViewUtils.findChildViewById(id, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            val acceptButton = findRequiredView(R.id.cohost_invite_btn_accept) as AlohaButton
            val refuseButton = findRequiredView(R.id.cohost_invite_btn_refuse) as ConstraintLayout
            // The result is discarded, but the call still fails fast: a missing view throws with
            // its resource name, and a view of the wrong type throws ClassCastException.
            findRequiredView(R.id.cohost_invite_btn_refuse_text) as AlohaTextView
            findRequiredView(R.id.cohost_invite_description) as AlohaTextView
            val timerProgressBar = findRequiredView(R.id.cohost_invite_timer_progressbar) as ProgressBar
            val timerText = findRequiredView(R.id.cohost_invite_timer_text) as AlohaTextView
            findRequiredView(R.id.cohost_invite_title) as AlohaTextView
            findRequiredView(R.id.horizontal_halfway_guide) as Guideline
            // The inflated view itself is the root, so the layout's top element must be a
            // ConstraintLayout.
            val rootLayout = view as ConstraintLayout
            val dialogViews = CohostInviteViews(
                rootLayout,
                acceptButton,
                refuseButton,
                timerProgressBar,
                timerText
            )
            // When the fragment has no window insets yet, the inset part of the padding is 0.
            val bottomThreshold = fragment.windowInsets?.getInsets(7)?.bottom ?: 0
            // Only the bottom padding changes. For example, an inset of 48 plus a portrait
            // dimension of 24 gives a bottom padding of 72 px.
            rootLayout.setPadding(
                rootLayout.paddingLeft, rootLayout.paddingTop, rootLayout.paddingRight,
                bottomThreshold + fragment.requireContext().resources.getDimensionPixelSize(
                    if (fragment.requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                        R.dimen.cohost_invite_dialog_landscape_padding
                    else
                        R.dimen.cohost_invite_dialog_portrait_padding
                )
            )
            val card = AlohaCardFactory.getFixedCard(fragment.getDialogContainer(true), rootLayout, true)
            // The duration is seconds × 1000, so 15 seconds runs for 15000 ms. This matches the
            // progress bar maximum that the timer sets.
            fragment.actionHandler = CohostInviteTimer(
                fragment,
                dialogViews,
                cohostInviteSeconds,
                card,
                cohostInviteSeconds * 1000L
            )
            card.setCardEventListener(LiveStreamCardListener(fragment))
            card.show(CohostInviteDialogListener(fragment, dialogViews, card))
            (fragment.requireActivity() as SwipeHostActivity).onNavbarInsetsChanged(true)
            (fragment.liveStreamViewModel.streamData.value)?.let {
                EventSink.tracker?.track(
                    AnalyticsEvent8(
                        it.eventId, it.id, it.title ?: "", it.performer.userId,
                        AuthSession.getUserId() ?: "0", 4
                    )
                )
            }
        }
    }
}
