/*
 * Turns each emitted Boolean into a loader toggle on the given activity: true shows the loader and
 * false hides it.
 */
package com.telvazo.android.presentation.home.activity

import kotlinx.coroutines.flow.FlowCollector

class ActivityLoaderCollector<T>(
    val activity: HomeActivity2
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // observe show hide progress dialog
        if (value as Boolean) {
            activity.showLoader()
        } else {
            activity.hideLoader()
        }
    }
}
