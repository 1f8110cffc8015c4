/*
 * Replaces the current stream data with a copy carrying the new status, and if no stream data is
 * set yet, the value stays null.
 */
package com.telvazo.live.legacy.features.livestream

import com.telvazo.live.legacy.data.model.api.FullStreamData

internal fun modifyStreamDataStatus(viewModel: LiveStreamViewModel, newStatus: String) {
    viewModel.streamData.value =
        viewModel.streamData.value?.let { FullStreamData.copyWithStatus(it, newStatus) }
}
