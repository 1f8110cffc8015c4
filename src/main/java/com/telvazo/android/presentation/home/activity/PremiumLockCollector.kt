/*
 * Collects Boolean values for HomeActivity2. Only false acts, through the shared view model; true
 * does nothing, and a non-Boolean value makes the cast throw.
 */
package com.telvazo.android.presentation.home.activity

import kotlinx.coroutines.flow.FlowCollector

class PremiumLockCollector<T>(
    val activity: HomeActivity2
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // on false, stop loading and refresh the tokens
        if (!(value as Boolean)) {
            activity.sharedViewModel.setActivityLoaderVisible(false)
            activity.sharedViewModel.refreshTokenInFragments()
        }
    }
}
