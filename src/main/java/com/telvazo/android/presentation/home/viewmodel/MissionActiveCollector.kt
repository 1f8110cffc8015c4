/*
 * Maps each active-mission resource to a Boolean for the downstream collector: true only when a
 * successful result reports more than zero active missions; loading, error or missing data emit
 * false.
 */
package com.telvazo.android.presentation.home.viewmodel

import app.support.Resource
import com.telvazo.android.data.models.mission.MissionActiveResponse
import com.telvazo.android.data.models.network.Status
import kotlinx.coroutines.flow.FlowCollector

class MissionActiveCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<Resource<MissionActiveResponse>> {
  override suspend fun emit(value: Resource<MissionActiveResponse>) {
    when (value.status) {
      Status.SUCCESS ->
          collector.emit((value.data?.totalActiveMission?.toLong() ?: 0L) > 0L)
      Status.LOADING,
      Status.ERROR -> collector.emit(false)
    }
  }
}
