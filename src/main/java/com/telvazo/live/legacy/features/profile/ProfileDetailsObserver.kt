/*
 * Each time the fragment's view reaches STARTED, renders the given details and loads related
 * content in two sibling coroutines, which are cancelled on STOP.
 */
package com.telvazo.live.legacy.features.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.telvazo.android.data.models.streamerprofile.StreamerProfileDetails
import kotlinx.coroutines.launch

suspend fun StreamerProfileFragment.observeProfileDetails(details: StreamerProfileDetails) {
    // repeatOnLifecycle suspends until the view is destroyed, so callers must run this inside a
    // launched coroutine.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            renderDetails(details)
        }
        launch {
            loadRelatedContent()
        }
    }
}
