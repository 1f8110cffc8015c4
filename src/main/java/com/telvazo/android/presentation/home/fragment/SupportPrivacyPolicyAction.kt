/*
 * Opens the privacy policy link in whichever app handles a view intent for it. The link is looked
 * up by key and falls back to a built-in URL.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.StringFormats
import android.content.Intent
import android.net.Uri

class SupportPrivacyPolicyAction(private val fragment: HomeProfileFragment2) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        val privacyLink = StringFormats.getString("privacy_policy", "https://www.provider.example/privacy-policy/")
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(privacyLink)
        fragment.startActivity(i)
    }
}
