package com.telvazo.live.legacy.features.livestream.giftlist3

import app.support.WorkManagerUtil
import java.util.UUID

/**
 * A null UUID means there is no work to track; the observer is bound to the view lifecycle.
 */
internal fun VGTokenBottomSheetFragment.observeWorkerUuid(uuid: UUID?) {
    if (uuid != null) {
        val lifecycleOwner = viewLifecycleOwner

        WorkManagerUtil.getInstance(requireContext().applicationContext)
            .getWorkInfoLiveData(uuid)
            .observe(lifecycleOwner, WorkInfoObserver(this))
    }
}
