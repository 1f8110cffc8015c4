/*
 * Mutable holder for one line's measurements: how many items it has, their summed width, the
 * tallest height and which item index has it. equals and hashCode both cover all four fields.
 * clone copies them into a new instance, so a snapshot can be kept while the original keeps
 * changing.
 */
package com.obvaria.asphalt.aloha.selectioncontrol.chips.internal.layoutmanager

class Line : Cloneable {

  var itemCount = 0
  var totalWidth = 0
  var maxHeight = 0
  /**
   * Starts at -1 so a fresh line does not match index 0.
   */
  var maxHeightIndex = -1

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Exact class match rather than an is-check, so a subclass instance never equals a Line.
    if (other == null || other.javaClass != Line::class.java) return false
    val line = other as Line
    if (itemCount != line.itemCount) return false
    return if (totalWidth != line.totalWidth) false else maxHeight == line.maxHeight && maxHeightIndex == line.maxHeightIndex
  }

  override fun hashCode(): Int {
    var result = itemCount
    result = 31 * result + totalWidth
    result = 31 * result + maxHeight
    result = 31 * result + maxHeightIndex
    return result
  }

  public override fun clone(): Line {
    val lineCopy = Line()
    lineCopy.itemCount = itemCount
    lineCopy.totalWidth = totalWidth
    lineCopy.maxHeight = maxHeight
    lineCopy.maxHeightIndex = maxHeightIndex

    return lineCopy
  }

  companion object {
    /**
     * Shared all-default instance; it equals any freshly constructed Line.
     */
    val EMPTY_LINE = Line()
  }
}
