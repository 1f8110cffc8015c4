/*
 * Collects reload signals only while the view is at least started; stopping cancels collection and
 * restarting relaunches it.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ExploreFragment.observeGuestSignIn() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launchGuestSignIn(this)
    }
}
