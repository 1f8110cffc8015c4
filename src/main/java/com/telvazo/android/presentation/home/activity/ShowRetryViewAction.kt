/*
 * Sets up the retry button of a retry view. A tap closes the given dialog card, then runs the
 * caller's retry action.
 */
package com.telvazo.android.presentation.home.activity

import com.obvaria.asphalt.aloha.card.AlohaCard
import com.telvazo.android.R
import com.telvazo.android.common.customview.RetryView

class ShowRetryViewAction(
    private val retryView: RetryView,
    private val activity: HomeActivity2,
    private val alohaCard: AlohaCard,
    private val onRetry: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        retryView.setRetry(activity.getString(R.string.authui_retry), object : RetryView.IRetryViewCallback {
            override fun performTask() {
                // The card is closed before the retry runs, so any dialog the retry opens is not
                // hidden under it.
                alohaCard.dismiss()
                onRetry()
            }
        })
    }
}
