/*
 * Handles each emitted logout reason string for the activity. System or intentional logouts
 * observe the auth view model's result and then call logout. An account deletion logs out locally
 * and clears the session, notifications and genre state before showing a success toast. Any other
 * reason shows a session-expired toast, and an empty reason does nothing.
 */
package com.telvazo.android.presentation.home.activity

import app.support.LiveDataObserver3
import app.support.ProfileObserver
import android.app.NotificationManager
import android.content.Context
import com.obvaria.asphalt.aloha.toast.ToastDuration
import com.obvaria.asphalt.aloha.toast.showToast
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.data.repo.profile.ProfileRepo
import kotlinx.coroutines.flow.FlowCollector

class LogoutReasonCollector<T>(
    val activity: HomeActivity2
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val logoutReason = value as String
        if (logoutReason.isNotEmpty()) {
            when (logoutReason) {
                "LOGOUT_BY_SYSTEM", "LOGOUT_INTENTIONAL" -> {
                    // The observer is registered before logout() is called, so it is in place when
                    // the result is set.
                    activity.authViewModel.logoutResult.observe(
                        activity,
                        LiveDataObserver3(activity, 1)
                    )
                    activity.authViewModel.logout()
                }

                "LOGOUT_AFTER_DELETE_ACCOUNT" -> {
                    // On the deletion path, the helper's logout result is observed with
                    // ProfileObserver, and social login and incomplete downloads are cleared as
                    // well.
                    ProfileRepo.ProfileLogoutHelper.doLogout(activity).observe(
                        activity,
                        ProfileObserver<Any?>(activity)
                    )
                    activity.socialLoginUtil.logout()
                    activity.authViewModel.cancelIncompleteDownloads()
                    // The stored session is removed here at once: the helper's clear runs on an io
                    // thread and may come after the FCM token below is re-registered.
                    activity.sharedPrefsUtils.preferences.edit().remove("refreshToken").remove("accessToken").apply()
                    val notificationManager =
                        activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancelAll()

                    // Re-registers the FCM token signed out: no access token is stored now, so an
                    // empty string is sent.
                    GoPlay.instance.registerFcmToken(
                        activity.sharedPrefsUtils.getString("accessToken") ?: ""
                    )
                    // Resets the genre list state to null for the signed-out session.
                    activity.genreRecommendationViewModel.genreListState.value = null
                    showToast(
                        activity,
                        ToastDuration.SHORT,
                        activity.resources.getString(R.string.delete_account_successful_message)
                    )
                }

                else -> {
                    // Reached for any non-empty reason that matches none of the named values.
                    showToast(
                        activity,
                        ToastDuration.SHORT,
                        activity.resources.getString(R.string.go_pay_session_expired)
                    )
                }
            }
        }
    }
}
