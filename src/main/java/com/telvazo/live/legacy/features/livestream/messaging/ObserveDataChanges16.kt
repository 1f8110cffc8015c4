/*
 * While the view is resumed, turns each nudge event from the timing interface into a tip meter
 * tooltip.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LiveStreamMessageActionsFragment.observeDataChanges16() = viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            tipMeterTooltipTimingInterface.nudgeEvents.asSharedFlow().collectLatest {
                // During an auto transition the event is skipped, not deferred.
                if (!swipeupViewModel.autoTransition) {
                    showTipMeterNudgeTooltip(it)
                }
            }
        }
