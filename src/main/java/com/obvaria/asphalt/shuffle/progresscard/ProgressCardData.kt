/*
 * Holds what ProgressCard.bindData shows: header, progress text and percentage, and button text.
 */
package com.obvaria.asphalt.shuffle.progresscard

import com.obvaria.asphalt.shuffle.ShuffleHeaderData

data class ProgressCardData(
    val headerData: ShuffleHeaderData,
    val progressInformation: String,
    val progressPercentage: Float,
    val ctaText: String
)
