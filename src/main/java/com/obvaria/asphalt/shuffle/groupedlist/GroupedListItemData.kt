package com.obvaria.asphalt.shuffle.groupedlist

import androidx.annotation.DrawableRes

/**
 * Data class used to populate widget data
 *
 * @param imageUrl URL of image to be downloaded with Glide
 * @param imageTitle Title text to be shown above image
 * @param imageDescription Description text to be shown below image title
 * @param additionalInfo Additional info string to be shown next to image description
 * @param additionalIconDrawable Additional info icon to be shown on the extreme end. Needs to be a drawable resource ID
 * @param imageBadgeText Text to be shown in the text container on top of image
 * @param imageSubTitle Sub title text to be shown below image title
 * @param smallCtaText Sub title text to be shown after image description text
 * @param additionalIconUrl Additional info icon url which will be downloaded via glide and shown in extreme end
 */

data class GroupedListItemData(
  val imageUrl: String,
  val imageTitle: String,
  val imageDescription: String,
  val additionalInfo: String = "",
  @DrawableRes val additionalIconDrawable: Int = 0,
  val imageBadgeText: String = "",
  val imageSubTitle: String = "",
  val smallCtaText: String = "",
  val additionalIconUrl: String = ""
)
