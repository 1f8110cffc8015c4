/*
 * Runs the reload-signal collection in a new child coroutine of the given scope.
 */
package com.telvazo.android.presentation.home.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ExploreFragment.launchGuestSignIn(scope: CoroutineScope) {
    scope.launch {
        collectGuestSignIn()
    }
}
