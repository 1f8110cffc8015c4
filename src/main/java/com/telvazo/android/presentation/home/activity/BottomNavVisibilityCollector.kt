/*
 * Maps each emitted Boolean to the bottom navigation view's visibility: true shows it and false
 * removes it from layout with GONE, and a null view is skipped.
 */
package com.telvazo.android.presentation.home.activity

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class BottomNavVisibilityCollector<T>(
    val activity: HomeActivity2
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // observe show hide bottom nav
        if (value as Boolean) {
            activity.bottomNavigationView?.visibility = View.VISIBLE
        } else {
            activity.bottomNavigationView?.visibility = View.GONE
        }
    }
}
