/*
 * Opens the terms of service in the app's own WebActivity, with the tos string as the title. The
 * URL is looked up by key, falls back to a built-in address, and is passed through build with the
 * context.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.StringFormats
import adb.build
import com.telvazo.android.R
import com.telvazo.android.common.web.WebActivity

class SupportTermsOfServiceAction(private val fragment: HomeProfileFragment2) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        val tosUrl = StringFormats.getString("tos", "https://www.streaming.example/terms-and-conditions")
        fragment.startActivity(
            WebActivity.IntentFactory.createIntent(
                fragment.requireContext(),
                fragment.getString(R.string.tos),
                tosUrl.build(fragment.requireContext())
            )
        )
    }
}
