/*
 * On a true emission, hides the activity's loader and asks the shared view model to refresh tokens
 * in fragments; a false emission is ignored.
 */
package com.telvazo.android.presentation.home.activity

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionActiveCollector<T>(
    val activity: HomeActivity2
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) {
            activity.hideLoader()
            activity.sharedViewModel.refreshTokenInFragments()
        }
    }
}
