/*
 * Holds one carousel card's content; blank strings hide the badge, subtitle and info text, and a
 * zero drawable hides the additional icon.
 */
package com.obvaria.asphalt.shuffle.groupedcarousel

import com.obvaria.asphalt.badge.RibbonBadge

data class GroupedCarouselItemData(
    val imageUrl: String,
    val imageTitle: String,
    val imageBadgeText: String = "",
    val imageSubTitle: String = "",
    val additionalIconDrawable: Int = 0,
    val additionalInfo: String = "",
    val additionalIconUrl: String = "",
    val imageBadgeColor: RibbonBadge.RibbonColor = RibbonBadge.RibbonColor.BLUE
)
