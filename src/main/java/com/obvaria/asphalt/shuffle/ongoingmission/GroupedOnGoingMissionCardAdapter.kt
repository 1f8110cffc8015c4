/*
 * Renders each OnGoingMissionCardData as a fixed-width OnGoingMissionCard in a RecyclerView. The
 * list is read directly at bind time, so the owner's in-place changes show after a notify call.
 * The callback stored by setCardItemClickListener is handed to each holder on bind, so a new
 * callback reaches only rows bound after it is set.
 */
package com.obvaria.asphalt.shuffle.ongoingmission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvaria.asphalt.R

class GroupedOnGoingMissionCardAdapter(val data: List<OnGoingMissionCardData>, private val itemWidth: Int) : RecyclerView.Adapter<GroupedOnGoingMissionCardAdapter.OngoingMissionItemViewHolder>() {

    private var cardItemClickListener: ((Int) -> Unit)? = null

    fun setCardItemClickListener(cardItemClickListener: ((Int) -> Unit)?) {
        this.cardItemClickListener = cardItemClickListener
    }

    override fun onBindViewHolder(holder: OngoingMissionItemViewHolder, position: Int) {
        holder.bind(data[position], cardItemClickListener, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OngoingMissionItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.asphalt_shuffle_grouped_ongoing_mission_card_item, parent, false)
        return OngoingMissionItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class OngoingMissionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Inflating with the parent gives the item layout params, so the width can be
            // overwritten here once for each holder.
            itemView.layoutParams.width = itemWidth
        }

        fun bind(data: OnGoingMissionCardData, y: ((Int) -> Unit)?, position: Int) {
            itemView.findViewById<OnGoingMissionCard>(R.id.grouped_ongoing_mission_card_item).bindData(data)
            itemView.findViewById<OnGoingMissionCard>(R.id.grouped_ongoing_mission_card_item).setOnClickListener {
                y?.invoke(position)
            }
        }
    }

}
