/*
 * Maps each emitted Boolean to the activity's app bar visibility: true makes it visible, and false
 * sets it GONE so it takes no layout space.
 */
package com.telvazo.android.presentation.home.activity

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class AppBarVisibilityCollector<T>(
    val activity: HomeActivity2
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // observe show hide app bar
        if (value as Boolean) {
            activity.binding.appbar?.visibility = View.VISIBLE
        } else {
            activity.binding.appbar?.visibility = View.GONE
        }
    }
}
