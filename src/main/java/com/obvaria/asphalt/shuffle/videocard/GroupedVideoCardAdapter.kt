/*
 * Feeds a fixed list of VideoCardData into a RecyclerView, with one VideoCard per row inflated
 * from a shared layout. Each holder sets the card's width once when it is created. bindView then
 * copies one data item's fields onto the card and wires the card click and the three action-icon
 * clicks to the adapter's listener fields. The setters can swap those listeners at any time,
 * because the click lambdas read the fields only when a click happens.
 */
package com.obvaria.asphalt.shuffle.videocard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvaria.asphalt.R

class GroupedVideoCardAdapter(
    private val videoCardDataList: List<VideoCardData>,
    private val itemWidth: Int,
    private var cardClickListener: ((position: Int) -> Unit)? = null,
    private var actionItem1ClickListener: ((position: Int) -> Unit)? = null,
    private var actionItem2ClickListener: ((position: Int) -> Unit)? = null,
    private var actionItem3ClickListener: ((position: Int) -> Unit)? = null
) : RecyclerView.Adapter<GroupedVideoCardAdapter.GroupedVideoCardViewHolder>() {

    override fun onBindViewHolder(holder: GroupedVideoCardViewHolder, position: Int) {
        val videoCardData = videoCardDataList[position]
        holder.bindView(videoCardData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupedVideoCardViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.asphalt_shuffle_grouped_video_card_item,
            parent,
            false
        )
        return GroupedVideoCardViewHolder(view)
    }

    override fun getItemCount(): Int {
        return videoCardDataList.size
    }

    fun setActionItem1ClickListener(actionItem1ClickListener: ((position: Int) -> Unit)?) {
        this.actionItem1ClickListener = actionItem1ClickListener
    }

    fun setActionItem2ClickListener(actionItem2ClickListener: ((position: Int) -> Unit)?) {
        this.actionItem2ClickListener = actionItem2ClickListener
    }

    fun setActionItem3ClickListener(actionItem3ClickListener: ((position: Int) -> Unit)?) {
        this.actionItem3ClickListener = actionItem3ClickListener
    }

    fun setCardClickListener(cardClickListener: ((position: Int) -> Unit)?) {
        this.cardClickListener = cardClickListener
    }

    inner class GroupedVideoCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val videoCard = itemView.findViewById<VideoCard>(R.id.item_video_card)
            // Width is applied once per holder because itemWidth is fixed for the adapter's life;
            // this writes into the layout params that the inflation with a parent already
            // produced.
            videoCard.layoutParams.width = itemWidth
        }

        fun bindView(videoCardData: VideoCardData) {
            // adapterPosition is read once here and captured by every click lambda below, so a
            // card bound at position 3 keeps reporting 3 until it is rebound.
            val position = adapterPosition

            itemView.findViewById<VideoCard>(R.id.item_video_card).run {
                setVideoTitle(videoCardData.videoTitle)
                setVideoDescription(videoCardData.videoDescription)
                setProductLogo(videoCardData.productLogoUrl, videoCardData.productLogoDrawableId)
                setSourceText(videoCardData.sourceText)
                setActionItem1Drawable(videoCardData.actionItem1Drawable)
                setActionItem2Drawable(videoCardData.actionItem2Drawable)
                setActionItem3Drawable(videoCardData.actionItem3Drawable)
                setImage(videoCardData.imageUrl)
                setOnClickListener {
                    // The listener is looked up when the click happens and skipped when null, so
                    // clicks before any listener is set do nothing.
                    cardClickListener?.invoke(position)
                }
                actionItem1DrawableClickListener = {
                    actionItem1ClickListener?.invoke(position)
                }
                actionItem2DrawableClickListener = {
                    actionItem2ClickListener?.invoke(position)
                }
                actionItem3DrawableClickListener = {
                    actionItem3ClickListener?.invoke(position)
                }
            }
        }
    }
}
