/*
 * Pairs a shuffle section header with the items of its grouped list.
 */
package com.obvaria.asphalt.shuffle.groupedlist

import com.obvaria.asphalt.shuffle.ShuffleHeaderData

data class GroupedListData(val headerData: ShuffleHeaderData,
                           val groupedListItemData: List<GroupedListItemData>)
