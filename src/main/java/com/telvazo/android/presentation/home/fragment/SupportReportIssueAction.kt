/*
 * Opens an email app to report an issue. The message is addressed to the customer care address
 * from app preferences, or to the support email string if none is set. The subject is the given
 * prefix followed by a fixed version string.
 */
package com.telvazo.android.presentation.home.fragment

import android.content.Intent
import android.net.Uri
import com.telvazo.android.GoPlay
import com.telvazo.android.R

class SupportReportIssueAction(
    private val fragment: HomeProfileFragment2,
    private val subjectPrefix: String
) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        val preferences = GoPlay.getInstance().getPreferences()
        val recipients = arrayListOf(
            preferences.getString("customer_care_email", fragment.getString(R.string.goplay_support_email))
        )
            .toTypedArray()
        val subject = subjectPrefix + "2.31.0"
        val context = fragment.requireContext()

        // Intent for emails
        val i = Intent(Intent.ACTION_SENDTO)
        // Using ACTION_SENDTO with a mailto: URI limits the handlers to email apps.
        i.data = Uri.parse("mailto:")
        i.putExtra(Intent.EXTRA_EMAIL, recipients)
        i.putExtra(Intent.EXTRA_SUBJECT, subject)

        // If no app can handle the intent, nothing happens instead of an
        // ActivityNotFoundException.
        if (i.resolveActivity(context.packageManager) != null) {
            context.startActivity(i)
        }
    }
}
