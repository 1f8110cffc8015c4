/*
 * Pairs a header with the list of items shown in one grouped carousel.
 */
package com.obvaria.asphalt.shuffle.groupedcarousel

import com.obvaria.asphalt.shuffle.ShuffleHeaderData

data class GroupedCarouselData(
    val headerData: ShuffleHeaderData,
    val groupedCarouselItemData: List<GroupedCarouselItemData>
)
