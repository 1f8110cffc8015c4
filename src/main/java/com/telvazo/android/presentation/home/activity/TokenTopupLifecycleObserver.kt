/*
 * Sends each billing response code to the token list view model, but only while the activity is
 * resumed.
 */
package com.telvazo.android.presentation.home.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class TokenTopupLifecycleObserver(private val activity: HomeActivity2) {

    suspend fun observe() {
        activity.let {
            // This suspends until the activity is destroyed. Collection stops when the activity
            // leaves RESUMED and starts fresh each time it resumes.
            it.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                it.tokenBillingClientLifecycle.responseCode.collectLatest { result ->
                    activity.tokenListViewModel.notifyBillingResult(result)
                }
            }
        }
    }
}
