/*
 * Sealed pair of chip list entries: one wraps a ChipData, the other holds only an integer width.
 */
package com.obvaria.asphalt.aloha.selectioncontrol.chips.internal

import com.obvaria.asphalt.aloha.selectioncontrol.chips.ChipData

internal sealed class ChipItem {
  internal class ChipDataItem(val chipData: ChipData) : ChipItem()
  internal class ChipFilterEmptyItem(val width: Int) : ChipItem()
}
