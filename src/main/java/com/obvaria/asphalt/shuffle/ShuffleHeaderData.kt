/*
 * Groups a required card title with optional description, ctaText and ProductLogoData.
 */
package com.obvaria.asphalt.shuffle

data class ShuffleHeaderData(
    val cardTitle: String,
    val cardDescription: String? = null,
    val ctaText: String? = null,
    val productLogoData: ProductLogoData? = null
)
