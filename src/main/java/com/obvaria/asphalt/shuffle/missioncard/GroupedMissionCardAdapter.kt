/*
 * Supplies the horizontal list inside GroupedMissionCard: an optional empty spacer item at
 * position 0, followed by one MissionCard per data entry. The flag hasInvisibleItem sets both the
 * item count and the view type at position 0, and when it is set every bind shifts the adapter
 * position back by one. Data indices and the positions reported to the click listener therefore
 * never count the spacer. Items without a start gradient colour get one of six default palettes,
 * chosen by data index.
 */
package com.obvaria.asphalt.shuffle.missioncard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.getColorCompat

/**
 * data is read directly, so the owner changes items by mutating this list and then notifying.
 */
class GroupedMissionCardAdapter(val data: List<MissionCardData>, private var hasInvisibleItem: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Changes the item count and view types, so callers must notify a full data set change after it.
   */
  fun hasInvisibleItem(hasInvisibleItem: Boolean) {
    this.hasInvisibleItem = hasInvisibleItem
  }

  /**
   * Read at bind time and captured in each item's click handler, so a new listener reaches only
   * items bound afterwards.
   */
  private var cardItemClickListener: ((Int) -> Unit)? = null

  /**
   * this is to add a invisible view so that the illustrations can overflow over the parent view
   */
  private val INVISIBLE = 0
  private val MISSION = 1

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == INVISIBLE) {
      val view =
          LayoutInflater.from(parent.context)
              .inflate(R.layout.asphalt_shuffle_mission_card_invisible_item, parent, false)
      InvisibleItemViewHolder(view)
    } else {
      val view =
          LayoutInflater.from(parent.context)
              .inflate(R.layout.asphalt_shuffle_grouped_mission_card_item, parent, false)
      MissionItemViewHolder(view)
    }
  }

  override fun getItemViewType(position: Int) =
      when {
        hasInvisibleItem && position == 0 -> INVISIBLE
        else -> MISSION
      }

  override fun getItemCount(): Int {
    // With the spacer, 3 entries give 4 items.
    return if (hasInvisibleItem) data.size + 1 else data.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
    if (holder.itemViewType == MISSION) {
      // Maps adapter position to data index: with the spacer, position 3 reads data[2].
      val position = if (hasInvisibleItem) i - 1 else i
      (holder as MissionItemViewHolder).bind(data[position], cardItemClickListener, i)
    }
  }

  inner class InvisibleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

  inner class MissionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Cycles six palettes by data index: index 7 gives 7 % 6 = 1, the second pair.
     */
    private fun getDefaultGradientColors(position: Int): Pair<Int, Int> {
      return when (position % 6) {
        0 ->
            Pair(
                itemView.context.getColorCompat(R.color.mission_first_start_color),
                itemView.context.getColorCompat(R.color.mission_first_end_color))
        1 ->
            Pair(
                itemView.context.getColorCompat(R.color.mission_second_start_color),
                itemView.context.getColorCompat(R.color.mission_second_end_color))
        2 ->
            Pair(
                itemView.context.getColorCompat(R.color.mission_third_start_color),
                itemView.context.getColorCompat(R.color.mission_third_end_color))
        3 ->
            Pair(
                itemView.context.getColorCompat(R.color.mission_fourth_start_color),
                itemView.context.getColorCompat(R.color.mission_fourth_end_color))
        4 ->
            Pair(
                itemView.context.getColorCompat(R.color.mission_fifth_start_color),
                itemView.context.getColorCompat(R.color.mission_fifth_end_color))
        5 ->
            Pair(
                itemView.context.getColorCompat(R.color.mission_sixth_start_color),
                itemView.context.getColorCompat(R.color.mission_sixth_end_color))
        else ->
            Pair(
                itemView.context.getColorCompat(R.color.mission_first_start_color),
                itemView.context.getColorCompat(R.color.mission_first_end_color))
      }
    }

    fun bind(data: MissionCardData, cardItemClickListener: ((Int) -> Unit)?, position: Int) {
      var itemPosition = position
      if (hasInvisibleItem) {
        itemPosition -= 1
      }
      // A start colour of 0 counts as unset; the defaults are written back into the shared
      // MissionCardData, so later binds of the same entry keep them even if its position changes.
      if (data.gradientStartColor == 0) {
        val defaultGradientColors = getDefaultGradientColors(itemPosition)
        data.gradientStartColor = defaultGradientColors.first
        data.gradientEndColor = defaultGradientColors.second
      }
      itemView.findViewById<MissionCard>(R.id.mission_card_item).bindData(data)

      // Reports the data index, not the adapter position, to the listener.
      itemView.findViewById<MissionCard>(R.id.mission_card_item)
          .setOnClickListener { cardItemClickListener?.invoke(itemPosition) }
    }
  }

  fun setCardItemClickListener(cardItemClickListener: ((Int) -> Unit)?) {
    this.cardItemClickListener = cardItemClickListener
  }
}
