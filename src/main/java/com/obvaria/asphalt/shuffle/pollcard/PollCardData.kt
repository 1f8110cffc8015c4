/*
 * Content for PollCard.bindData; options C and D default to blank, which hides them on the card.
 */
package com.obvaria.asphalt.shuffle.pollcard

import com.obvaria.asphalt.shuffle.ShuffleHeaderData

data class PollCardData(
  val headerData: ShuffleHeaderData,
  val ctaText: String,
  val optionA: String,
  val optionB: String,
  val optionC: String = "",
  val optionD: String = ""
)
