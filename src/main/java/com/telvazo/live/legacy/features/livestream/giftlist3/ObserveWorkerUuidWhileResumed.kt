/*
 * Collects worker UUIDs only while the view is resumed; pausing cancels collection and resuming
 * starts it again.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun VGTokenBottomSheetFragment.observeWorkerUuidWhileResumed() =
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectWorkerUuid()
    }
