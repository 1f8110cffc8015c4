/*
 * Immutable value holder for one carousel item: resized image size, ribbon badge text, colour and
 * icon, image and icon sources given as a URL or a drawable resource, and description texts, each
 * defaulting to empty, zero, null or blue.
 */
package com.obvaria.asphalt.shuffle.groupedcarouselalternate

import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes

import com.obvaria.asphalt.badge.RibbonBadge

data class GroupedCarouselAlternateItemData(
  val resizedImageWidth: Int = 0,
  val resizedImageHeight: Int = 0,
  val badgeText: String = "",
  val badgeColor: RibbonBadge.RibbonColor = RibbonBadge.RibbonColor.BLUE,
  val badgeIconDrawable: Drawable? = null,
  val imageUrl: String = "",
  val imageInfo: String = "",
  val imageIconUrl: String = "",
  @DrawableRes
  val imageIconDrawable: Int = 0,
  val subDescription: String = "",
  val strikeSubDescription: String = "",
  val description: String = ""
)
