/*
 * No-argument callback that calls startBeaconHeartbeatJob on the given RecordedEventViewModel each
 * time it is invoked.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import com.telvazo.live.legacy.features.recordedevent.viewmodel.RecordedEventViewModel

class StartBeaconHeartbeatReference(
    private val target: RecordedEventViewModel
) : () -> Unit {
    override fun invoke() {
        target.startBeaconHeartbeatJob()
    }
}
