/*
 * Holds the header, the mission cards and an illustration URL; a blank URL means no illustration.
 */
package com.obvaria.asphalt.shuffle.missioncard

import com.obvaria.asphalt.shuffle.ShuffleHeaderData

data class GroupedMissionCardData(
  val headerData: ShuffleHeaderData,
  var missionCardData: List<MissionCardData>,
  var imageUrl: String = ""
)
