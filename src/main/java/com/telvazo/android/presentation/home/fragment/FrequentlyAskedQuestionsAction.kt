package com.telvazo.android.presentation.home.fragment

import app.support.AnalyticsEvent16
import adb.build
import android.net.Uri
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.web.WebActivity

internal class FrequentlyAskedQuestionsAction(private val homeFragment: HomeProfileFragment2) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The faqs preference overrides the default. The app's language is added to it before
        // WebActivity opens, with the R.string.faqs title.
        Uri.parse(
            GoPlay.getInstance().preferences
                .getString("faqs", "https://mediaportal.example/faq/?f=webview")
        )
            ?.let { Uri.parse(it.toString().build(homeFragment.requireContext())) }
            ?.let {
                homeFragment.startActivity(
                    WebActivity.IntentFactory.createIntent(
                        homeFragment.requireContext(),
                        homeFragment.getString(R.string.faqs),
                        it.toString()
                    )
                )
                // Logs the URL with the added language, not the stored preference value.
                homeFragment.logEvent(AnalyticsEvent16(it.toString(), 3))
            }
    }
}
