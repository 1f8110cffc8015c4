package com.obvaria.asphalt.aloha.selectioncontrol.chips

/**
 * Callback to handle chips item's events
 */
interface AlohaChipsCallback {
  /**
   * Callback for select chip item
   *
   * @param data ChipData
   * @param index index of selected data in list
   */
  fun onSelectChip(data: ChipData, index: Int)

  /**
   * Callback for unselect selected chip item
   *
   * Default implementation will not perform anything
   *
   * @param data ChipData
   * @param index index of unselected data in list
   */
  fun onUnselectChip(data: ChipData, index: Int) {}

  /**
   * Callback for perform action on click on the [AlohaChips.Type.FILTER] chips
   * The default implementation will not perform anything
   */
  fun onClickFilter() {}
}
