/*
 * Pairs a ShuffleHeaderData with a mutable list of GroupedBannerItemData, and toString prints
 * both.
 */
package com.obvaria.asphalt.shuffle.groupedbanner

import com.obvaria.asphalt.shuffle.ShuffleHeaderData

data class GroupedBannerData(
    val headerData: ShuffleHeaderData,
    val groupedBannerItemData: MutableList<GroupedBannerItemData>
) {
    override fun toString(): String {
        return "GroupedBannerData(headerData=$headerData, groupedBannerItemData=$groupedBannerItemData)"
    }
}
