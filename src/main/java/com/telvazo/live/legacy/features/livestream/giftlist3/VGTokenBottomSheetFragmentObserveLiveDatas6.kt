package com.telvazo.live.legacy.features.livestream.giftlist3

import app.support.mw1
import app.support.v25
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VGTokenBottomSheetFragment.observeBackgroundWorker() {
    // Collection runs only while the view is resumed. It is cancelled on pause and starts again on
    // each resume.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        val workerUuidFlow = tokenListViewModel.backgroundWorkerUUIDFlow
        mw1.e(workerUuidFlow).collectLatest { uuid ->
            if (uuid != null) {
                v25.d(requireContext().applicationContext).e(uuid).observe(viewLifecycleOwner) { workInfo ->
                    onWorkInfoChanged(tokenListViewModel, workInfo)
                }
            }
        }
    }
}
