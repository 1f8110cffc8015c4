/*
 * Holds the mission values that OnGoingMissionCard.bindData passes to its setters, one field per
 * setter.
 */
package com.obvaria.asphalt.shuffle.ongoingmission

import android.text.SpannableString

data class OnGoingMissionCardData(

  var cardLabel: String,

  var missionTitle: SpannableString,

  var missionStatus: SpannableString,

  var infoText: String,

  var infoIcon: Int,

  var missionProgressDataList: List<MissionProgressData>,

  var logoUrl: String
)
