package com.obvaria.asphalt.shuffle.textcard

/**
 * The data class needed to populate a Shuffle text card.
 */
public data class TextCardData(
    val productLogo: Int,
    val thumbnailImageUrl: String,
    val cardTitle: String,
    val cardDescription: String,
    val ctaText: String,
    val additionalIcon: Int = 0,
    val additionalInfo: String = "",
    val productLogoUrl: String = "",
    val additionalIconUrl: String = "",
)
