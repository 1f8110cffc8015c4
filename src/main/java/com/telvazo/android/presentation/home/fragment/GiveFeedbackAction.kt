/*
 * Opens the feedback_url page, or a built-in fallback, through an ACTION_VIEW intent. It then logs
 * AnalyticsEvent15 with the URL that was opened.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.AnalyticsEvent15
import app.support.StringFormats
import android.content.Intent
import android.net.Uri

internal class GiveFeedbackAction(private val homeFragment: HomeProfileFragment2) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val feedbackUrl = StringFormats
            .getString("feedback_url", "https://mediaportal.example/onboarding")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(feedbackUrl))
        homeFragment.startActivity(intent)
        homeFragment.logEvent(AnalyticsEvent15(feedbackUrl, 3, 0))
    }
}
