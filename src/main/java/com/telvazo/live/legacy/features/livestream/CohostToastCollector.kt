/*
 * Shows one cohost toast for each pair the view model's flow emits.
 */
package com.telvazo.live.legacy.features.livestream

import kotlinx.coroutines.flow.collect

internal suspend fun LiveStreamFragment.collectCohostToasts() {
    liveStreamViewModel.coHostChangeFlow.collect { pair ->
        showCohostToast(pair)
    }
}
