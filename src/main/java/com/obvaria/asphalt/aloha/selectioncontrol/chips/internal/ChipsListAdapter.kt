/*
 * Turns a fixed list of chip items into RecyclerView rows. Each ChipDataItem becomes a ChipView
 * that reports clicks by position, and any other item becomes a blank spacer. Style and the
 * actionable flag are read only when a chip view is created, so set them before rows are created;
 * views that already exist keep their look.
 */
package com.obvaria.asphalt.aloha.selectioncontrol.chips.internal

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvaria.asphalt.aloha.selectioncontrol.chips.AlohaChips
import com.obvaria.asphalt.aloha.utils.DebounceClickListener

private const val VIEW_TYPE_CHIP_ITEM = 0
private const val VIEW_TYPE_EMPTY_CHIP = 1

internal class ChipsListAdapter(
  private val data: List<ChipItem>,
  private val onClickItem: (position: Int) -> Unit
) : RecyclerView.Adapter<ChipsListAdapter.BaseChipViewHolder>() {

  /**
   * Checked only in onCreateViewHolder, so it never goes back to false.
   */
  private var isActionable = false
  private var style = AlohaChips.Style.PRIMARY

  private fun getEmptySpaceWidth(): Int {
    // Only the first item is checked, so every spacer row gets that width, or 0 if the first item
    // is not a ChipFilterEmptyItem.
    return if (data[0] is ChipItem.ChipFilterEmptyItem) {
      (data[0] as ChipItem.ChipFilterEmptyItem).width
    } else {
      0
    }
  }

  fun setStyle(chipsStyle: AlohaChips.Style) {
    if (style != chipsStyle) {
      style = chipsStyle
    }
  }

  override fun onBindViewHolder(holder: BaseChipViewHolder, position: Int) {
    holder.bind(data[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseChipViewHolder {
    return if (viewType == VIEW_TYPE_CHIP_ITEM) {
      val chipView = ChipView(parent.context).apply {
        setStyle(style)

        if (isActionable) {
          setActionableStyle()
        }
      }

      ChipViewHolder(chipView)
    } else {
      val emptyView = View(parent.context)
      // Zero height, so the spacer adds only horizontal space.
      emptyView.layoutParams =
        RecyclerView.LayoutParams(
          getEmptySpaceWidth(),
          0
        )
      EmptyChipViewHolder(emptyView)
    }
  }

  override fun getItemCount(): Int = data.size

  override fun getItemViewType(position: Int): Int {
    // Every item that is not a ChipDataItem, including ChipFilterEmptyItem, becomes a spacer.
    return when (data[position]) {
      is ChipItem.ChipDataItem -> VIEW_TYPE_CHIP_ITEM
      else -> VIEW_TYPE_EMPTY_CHIP
    }
  }

  fun setActionableStyle() {
    isActionable = true
  }

  abstract class BaseChipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ChipItem)
  }

  inner class ChipViewHolder(private val chipView: ChipView) : BaseChipViewHolder(chipView) {

    override fun bind(item: ChipItem) {
      if (item is ChipItem.ChipDataItem) {
        chipView.apply {
          showData(item.chipData)

          // A new listener is set on every bind, replacing the one from the view's earlier item.
          setOnClickListener(object : DebounceClickListener() {
            override fun doClick(v: View) {
              // layoutPosition is read at click time, so the reported index matches where the view
              // is now.
              onClickItem(layoutPosition)
            }
          })
        }
      }
    }
  }

  class EmptyChipViewHolder(view: View) : BaseChipViewHolder(view) {
    override fun bind(item: ChipItem) {
      // Do Nothing
    }
  }
}
