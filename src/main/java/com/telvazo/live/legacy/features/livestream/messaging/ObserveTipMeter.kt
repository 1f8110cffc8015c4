/*
 * While the view lifecycle is STARTED, collects tip meter data and passes each non-null value,
 * with the host's name, to the tooltip timing interface.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asStateFlow

suspend fun LiveStreamMessageActionsFragment.observeTipMeter() {
        // Collection is cancelled on stop and restarts on each return to STARTED.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            liveStreamViewModel.tipMeterFlow.asStateFlow().collect { meterData ->
                meterData?.let {
                    tipMeterTooltipTimingInterface.updateTooltipForProgress(
                        meterData = meterData, 
                        hostName = liveStreamViewModel.fullStreamData.value?.performer?.userDisplayName ?: ""
                    )
                }
            }
        }
    }
