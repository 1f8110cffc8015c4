/*
 * Holds the title, description, image id and button text for one tooltip step.
 */
package com.obvaria.asphalt.tooltip

data class ToolTipData(
  val title: String,
  val description: String,
  val image: Int,
  val buttonText: String
)
