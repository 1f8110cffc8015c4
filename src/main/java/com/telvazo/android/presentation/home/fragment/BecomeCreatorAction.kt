/*
 * Opens the register_url page, or a built-in fallback URL, through an ACTION_VIEW intent. It then
 * logs an AnalyticsEvent8 that carries that same URL.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.AnalyticsEvent8
import app.support.StringFormats
import android.content.Intent
import android.net.Uri

internal class BecomeCreatorAction(private val homeFragment: HomeProfileFragment2) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val registerUrl = StringFormats
            .getString("register_url", "https://mediaportal.example/onboarding")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(registerUrl))
        homeFragment.startActivity(intent)
        homeFragment.logEvent(AnalyticsEvent8(registerUrl, 0))
    }
}
