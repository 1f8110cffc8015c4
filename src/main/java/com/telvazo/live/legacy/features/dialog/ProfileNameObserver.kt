/*
 * Turns each Status of the name lookup into UI changes on AuthenticationVerifyAccountFragment.
 * Idle shows loading and Failure re-enables the inputs and stops loading. Success launches a
 * coroutine that locks the inputs, shows progress, hides the keyboard, sends an analytics event
 * with the entered name and then dismisses the card.
 */
package com.telvazo.live.legacy.features.dialog

import app.support.MiscAnalyticsEvent
import app.support.AuthSession
import app.support.MoEngageHelper
import androidx.lifecycle.Observer
import app.support.hideKeyboard
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telvazo.profile.model.Status
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProfileNameObserver<T>(
    private val fragment: AuthenticationVerifyAccountFragment
) : Observer<T> {

    override fun onChanged(value: T) {
        // Any value that is not a Status makes this cast throw.
        when (value as Status<*>) {
            is Status.Idle -> {
                fragment.setLoading(isLoading = true)
            }
            is Status.Success<*> -> {
                fragment.lifecycleScope.launch {
                    fragment.setInputsEnabled(false)
                    fragment.binding!!.progress.visibility = View.VISIBLE
                    // The two delays add up to 500 ms between success and the card closing.
                    delay(100)
                    fragment.hideKeyboard(null)
                    // The analytics event is sent only when a user ID exists; the card is
                    // dismissed either way.
                    AuthSession.userId?.let { userId ->
                        with(fragment) {
                            val event = MiscAnalyticsEvent(userId, binding!!.nameInput.text.toString(), 15)
                            MoEngageHelper.sharedState?.send(event)
                        }
                    }
                    delay(400)
                    fragment.alohaCard.dismiss()
                }
            }
            is Status.Failure -> {
                fragment.setInputsEnabled(true)
                fragment.setLoading(isLoading = false)
            }
        }
    }
}
