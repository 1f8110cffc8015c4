package com.obvaria.asphalt.shuffle.superheropromo

/**
 * Data for a super hero promo card
 *
 * @property productLogo Resource id of the product logo drawable
 * @property imageUrl Url of the image to be displayed
 * @property imageTitle Title to be displayed
 * @property imageDescription Description to be displayed
 * @property additionalInfo Additional info to be displayed
 * @property additionalIconDrawable Resource id of the additional icon drawable
 * @property ctaText Text used for CTA
 * @property productLogoUrl Url of the product logo
 * @property additionalIconUrl Url of the additional icon
 */
data class SuperHeroPromoData(
    val productLogo: Int,
    val imageUrl: String,
    val imageTitle: String,
    val imageDescription: String,
    val additionalInfo: String,
    val additionalIconDrawable: Int = 0,
    val ctaText: String = "",
    val productLogoUrl: String = "",
    val additionalIconUrl: String = ""
)
