package com.obvaria.asphalt.aloha.selectioncontrol.chips

import com.obvaria.asphalt.aloha.assets.icon.Icon

/**
 * Data to display in chips item
 */
data class ChipData(
  val title: String,
  val leftIcon: Icon? = null,
  val rightIcon: Icon? = null,
  val contentDescription: String = title,
  val isSelected: Boolean = false,
  val isEnabled: Boolean = true,
  val id: Int = 0
)
