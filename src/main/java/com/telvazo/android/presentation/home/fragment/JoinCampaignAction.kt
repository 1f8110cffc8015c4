/*
 * Opens the user mission list screen. It then sends a redirection AnalyticsEvent13 with the device
 * id, app session id and auth user id through MoEngageHelper's shared state.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.AnalyticsEvent13
import app.support.AuthSession
import app.support.JoinCampaignResponse
import app.support.MoEngageHelper
import app.support.StringFormats
import android.content.Intent
import com.google.gson.Gson
import com.telvazo.android.presentation.mission.activity.UserMissionListActivity

internal class JoinCampaignAction(private val homeFragment: HomeProfileFragment2) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val campaignResponseFallback =
            StringFormats.getString(
                "campaigns_page",
                """{"status":false,"campaigns_url":"https://campaigns.mediaportal.example?f=webview"}"""
            )
        // Gson parses before the activity starts, so a malformed campaigns_page value throws
        // JsonSyntaxException and no screen opens.
        val joinCampaignResponse =
            Gson().fromJson(campaignResponseFallback, JoinCampaignResponse::class.java)
        homeFragment.startActivity(Intent(homeFragment.requireContext(), UserMissionListActivity::class.java))
        val redirectionEvent = AnalyticsEvent13(
            homeFragment.injectedDependency.getDeviceId(),
            homeFragment.appSessionUtils.getAppSessionId(),
            AuthSession.getAuthUserId().orEmpty(),
            12
        )
        // If sharedState is null the event is dropped, although the screen has already been
        // started.
        MoEngageHelper.sharedState?.send(redirectionEvent)
    }
}
