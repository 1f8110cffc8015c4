package com.telvazo.android.presentation.home.fragment

import app.support.ConfigValues
import app.support.WebLinks
import com.telvazo.android.R
import com.telvazo.android.common.web.WebActivity

class SupportTermsOfServiceAction(private val fragment: HomeProfileFragment2) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        // Config key "tos" with a built-in fallback; the URL goes through prepareUrl before the
        // in-app WebActivity loads it.
        val tosUrl = ConfigValues.getString("tos", "https://www.streaming.example/terms-and-conditions")
        fragment.startActivity(
            WebActivity.IntentFactory.createIntent(
                fragment.requireContext(),
                fragment.getString(R.string.tos),
                WebLinks.prepareUrl(fragment.requireContext(), tosUrl)
            )
        )
    }
}
