/*
 * Pairs an integer logo id with an optional logo URL, defaulting to null.
 */
package com.obvaria.asphalt.shuffle

data class ProductLogoData(
    val productLogoId: Int,
    val productLogoUrl: String? = null
)
