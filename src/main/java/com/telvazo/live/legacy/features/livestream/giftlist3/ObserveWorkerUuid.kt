/*
 * Observes work manager's live status of the given worker with a WorkInfoObserver, tied to the
 * view lifecycle; a null UUID observes nothing.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

import androidx.work.WorkManager
import java.util.UUID

internal fun VGTokenBottomSheetFragment.observeWorkerUuid(uuid: UUID?) {
    if (uuid != null) {
        val lifecycleOwner = viewLifecycleOwner

        WorkManager.getInstance(requireContext().applicationContext)
            .getWorkInfoByIdLiveData(uuid)
            .observe(lifecycleOwner, WorkInfoObserver(this))
    }
}
