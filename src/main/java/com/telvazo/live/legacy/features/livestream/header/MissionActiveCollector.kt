/*
 * Maps each mission-response result onto the header view model's floating mission state; results
 * whose status is not success change nothing.
 */
package com.telvazo.live.legacy.features.livestream.header

import kotlinx.coroutines.flow.FlowCollector
import app.support.Resource
import com.telvazo.android.data.models.mission.MissionActiveResponse
import com.telvazo.android.data.models.network.Status

// Publishes whether an active mission button is available.
class MissionActiveCollector(private val model: LiveStreamHeaderViewModel) : FlowCollector<Resource<MissionActiveResponse>> {
    override suspend fun emit(value: Resource<MissionActiveResponse>) {
        if (value.status == Status.SUCCESS) {
            // A success carrying a button publishes (true, button) and returns early; a success
            // with null data or no button falls through and publishes (false, null).
            value.data?.missionActiveButton?.let {
                model.floatingMissionState.update(Pair(true, it))
                return
            }
            model.floatingMissionState.update(Pair(false, null))
        }
    }
}
