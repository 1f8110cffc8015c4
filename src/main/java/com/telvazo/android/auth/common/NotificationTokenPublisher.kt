/*
 * Fetches the current push-messaging token and passes it to local storage, an engagement helper
 * and, when a signed-in session exists, the customer profile backend. startPushRegistrationService
 * starts the asynchronous request, and onTokenComplete receives its result and does all the
 * follow-up work.
 */
package com.telvazo.android.auth.common

import android.content.Context
import app.support.getPreferenceString
import app.support.LogHub
import app.support.MoEngageHelper
import app.support.SharedPrefsUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.data.repo.profile.ProfileRepo

class NotificationTokenPublisher(private val context: Context, private val profileRepo: ProfileRepo?,
                                 private val sharedPrefsUtils: SharedPrefsUtils) {

    fun startPushRegistrationService() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task -> onTokenComplete(task) }
    }

    fun onTokenComplete(task: Task<String>) {
        run {
            // Because run is inline, this return leaves onTokenComplete, so nothing is stored or
            // sent after a failed fetch.
            if (!task.isSuccessful) {
                LogHub.warn(task.exception, "getInstanceId failed")
                return
            }
            val token = task.result
            // A null token is saved as an empty string, but the raw value is still passed on
            // below.
            sharedPrefsUtils.putString("key_fcm_token", token ?: "")
            MoEngageHelper.updateMoEngageToken(context, token)
            val instance = GoPlay.instance
            val accessToken = getPreferenceString("accessToken")
            LogHub.verbose("accessToke isNull or blank: ${accessToken.isNullOrBlank()}")
            // The backend update needs both a repository and a non-blank stored access token;
            // otherwise the token is kept only locally.
            if (profileRepo != null && !accessToken.isNullOrBlank()) {
                // Success is ignored and errors are only logged, so a failed upload is not retried
                // here.
                profileRepo.setCustomerFCMToken(token)?.subscribe({}, { e ->
                    LogHub.info("exception thrown while updating FCM : ${e.localizedMessage}")
                })
            }
            val message = context.getString(R.string.msg_token_fmt, token)
            LogHub.verbose(message)
        }
    }
}
