/*
 * Opens ListFollowingActivity for a result and then logs AnalyticsEvent16 with the auth user id.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.AnalyticsEvent16
import app.support.AuthSession
import android.content.Intent
import com.telvazo.android.presentation.listfollowing.activity.ListFollowingActivity

internal class StreamersYouFollowAction(private val homeFragment: HomeProfileFragment2) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // 912: request code for the followed streamers screen
        homeFragment.startActivityForResult(
            Intent(
                homeFragment.requireContext(),
                ListFollowingActivity::class.java
            ), 912
        )
        // A null user id is logged as an empty string, and the event is sent after the activity is
        // started.
        homeFragment.logEvent(AnalyticsEvent16(AuthSession.getAuthUserId() ?: "", 15))
    }
}
