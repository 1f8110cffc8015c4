/*
 * Pairs the shared header data with the mission cards shown beneath it.
 */
package com.obvaria.asphalt.shuffle.ongoingmission

import com.obvaria.asphalt.shuffle.ShuffleHeaderData

data class GroupedOnGoingMissionCardData(
        val headerData: ShuffleHeaderData,
        var onGoingMissionCardDataList: List<OnGoingMissionCardData>
)
