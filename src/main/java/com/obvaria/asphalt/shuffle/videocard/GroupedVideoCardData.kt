/*
 * Pairs one shuffle header with the list of video cards beneath it.
 */
package com.obvaria.asphalt.shuffle.videocard

import com.obvaria.asphalt.shuffle.ShuffleHeaderData

data class GroupedVideoCardData(
    val headerData: ShuffleHeaderData,
    val videoCardDataList: List<VideoCardData>
)
