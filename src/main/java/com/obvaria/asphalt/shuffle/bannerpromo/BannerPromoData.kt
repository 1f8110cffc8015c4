/*
 * Holds the values for BannerPromo.bindData; a blank ctaText or productLogoUrl selects the
 * fallback.
 */
package com.obvaria.asphalt.shuffle.bannerpromo

data class BannerPromoData(
    val productLogo: Int,
    val imageUrl: String,
    val imageTitle: String,
    val ctaText: String = "",
    val productLogoUrl: String = ""
)
