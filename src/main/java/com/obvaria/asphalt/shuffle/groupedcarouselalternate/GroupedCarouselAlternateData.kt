/*
 * Pairs a shuffle header with the item list that feeds the grouped carousel adapter.
 */
package com.obvaria.asphalt.shuffle.groupedcarouselalternate

import com.obvaria.asphalt.shuffle.ShuffleHeaderData

data class GroupedCarouselAlternateData(
    val headerData: ShuffleHeaderData,
    val groupedCarouselItemData: List<GroupedCarouselAlternateItemData>
)
