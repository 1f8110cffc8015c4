package com.obvaria.asphalt.shuffle.heropromo

import androidx.annotation.DrawableRes

/**
 * Data class used to populate widget data
 *
 * @param productLogo Product logo to be shown in top right corner of card. Needs to be a drawable resource ID
 * @param imageUrl URL of image to be downloaded with Glide
 * @param imageTitle Title text to be shown at top center of image
 * @param imageDescription Description text to be shown below image
 * @param ctaText CTA text to be shown at bottom of image
 * @param productLogoUrl URL of product logo to be downloaded with Glide
 */

data class HeroPromoData(
  @DrawableRes val productLogo: Int,
  val imageUrl: String,
  val imageTitle: String,
  val imageDescription: String,
  val ctaText: String = "",
  val productLogoUrl: String = ""
)
