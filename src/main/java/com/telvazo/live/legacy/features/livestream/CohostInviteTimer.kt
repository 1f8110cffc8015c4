/*
 * Drives the countdown behind the cohost invite card. Every 100 ms it shows the remaining
 * milliseconds on the progress bar and the remaining whole seconds in the text. On expiry it marks
 * the invite expired and closes the card if it is still open. Construction clears
 * cohostInviteExpired, so each new invite starts unexpired.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.AuthSession
import app.support.AnalyticsEvent9
import app.support.CohostInviteViews
import app.support.EventSink
import app.support.LogHub
import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import com.obvaria.asphalt.aloha.card.AlohaCard
import kotlin.math.ceil

class CohostInviteTimer(
    private val fragment: LiveStreamFragment,
    private val dialogViews: CohostInviteViews,
    cohostInviteSeconds: Int,
    val card: AlohaCard,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 100) {
    init {
        fragment.cohostInviteExpired = false
        // The maximum is in milliseconds, so the bar drains from full to zero only when
        // millisInFuture equals seconds × 1000, as the observer passes it.
        dialogViews.progressBar.max = cohostInviteSeconds * 1000
    }

    override fun onTick(millisUntilFinished: Long) {
        dialogViews.progressBar.progress = millisUntilFinished.toInt()
        // Rounding up means 2300 ms shows "3", and any remaining time above zero shows at least
        // "1".
        dialogViews.timerText.text = ceil(millisUntilFinished.toFloat() / 1000).toInt().toString()
    }

    override fun onFinish() {
        LogHub.log("timer finished")
        fragment.cohostInviteExpired = true
        // If the card was already closed, only the expired flag changes: there is no dismiss,
        // dialog or event.
        if (card.isShowing()) {
            card.dismiss()
            if (!fragment.pendingRequest) {
                // launchWhenResumed holds the expired dialog until the fragment is resumed.
                fragment.lifecycleScope.launchWhenResumed { fragment.showCohostInviteExpiredDialogCoroutine() }
            }
            fragment.liveStreamViewModel.streamData.value?.let {
                EventSink.tracker?.track(
                    AnalyticsEvent9(
                        it.eventId, it.id, it.title ?: "", it.performer.userId,
                        AuthSession.getUserId() ?: "0", 4
                    )
                )
            }
        }
    }
}
