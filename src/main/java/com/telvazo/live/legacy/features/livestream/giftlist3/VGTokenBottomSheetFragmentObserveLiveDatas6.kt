/*
 * While the view is resumed, watches the view model's worker UUID flow and passes every WorkInfo
 * update for each UUID to a new PaymentWorkInfoObserver bound to this fragment.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

import androidx.work.WorkManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VGTokenBottomSheetFragment.observeBackgroundWorker() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        val workerUuidFlow = tokenListViewModel.backgroundWorkerUUIDFlow
        workerUuidFlow.asSharedFlow().collectLatest { uuid ->
            if (uuid != null) {
                WorkManager.getInstance(requireContext().applicationContext).getWorkInfoByIdLiveData(uuid).observe(viewLifecycleOwner) { workInfo ->
                    PaymentWorkInfoObserver(this@observeBackgroundWorker)(workInfo)
                }
            }
        }
    }
}
