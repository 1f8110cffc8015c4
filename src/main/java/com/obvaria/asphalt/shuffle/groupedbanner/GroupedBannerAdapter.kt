/*
 * Adapter for a RecyclerView that shows banner items as fixed-size cards, each with a Glide-loaded
 * image and an optional caption. onCreateViewHolder inflates the item layout, and the holder's
 * init sizes it once from itemWidth and itemHeight. onBindViewHolder then passes the shared list,
 * the Glide manager and the current click listener to bindViews, which fills the views for one
 * position. Holders are recycled, so every bind must reset whatever a previous item changed.
 */
package com.obvaria.asphalt.shuffle.groupedbanner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible

class GroupedBannerAdapter(
    private val groupedBannerItemDataList: MutableList<GroupedBannerItemData>,
    private val glideRequestManager: RequestManager,
    private val itemWidth: Int,
    private val itemHeight: Int
) : androidx.recyclerview.widget.RecyclerView.Adapter<GroupedBannerAdapter.GroupImageViewHolder>() {

    /**
     * Read only at bind time, so a listener set later reaches a card only once that card is bound
     * again.
     */
    private var cardItemClickListener: ((position : Int) -> Unit) ?= null

    fun setCardItemClickListener(cardItemClickListener: ((position : Int) -> Unit)?) {
        this.cardItemClickListener = cardItemClickListener
    }

    inner class GroupImageViewHolder(
        itemView : View
    ): RecyclerView.ViewHolder(itemView) {

        /**
         * Runs once per holder, not per bind, so all cards share the same size.
         */
        init {
            itemView.findViewById<CardView>(R.id.cv_image_item).apply {
                layoutParams.width = itemWidth
            }
            itemView.findViewById<ImageView>(R.id.iv_image).apply {
                layoutParams.width = itemWidth
                layoutParams.height =itemHeight
            }
            itemView.findViewById<TextView>(R.id.tv_image_text).apply {
                // The caption takes half the card width, for example 200 px when itemWidth is 400.
                layoutParams.width =itemWidth/2
            }
        }

        fun bindViews(
            glideRequestManager: RequestManager,
            groupedCarouselItemData: MutableList<GroupedBannerItemData>,
            position: Int,
            cardItemClickListener : ((position: Int) -> Unit)?
        ){

            val groupedBannerItemData = groupedCarouselItemData[position]

            setImage(glideRequestManager, groupedBannerItemData.imageUrl)

            // A blank caption hides the text view; setImageText makes it visible again, because a
            // recycled holder may have been hidden by an earlier item.
            if (groupedBannerItemData.imageText.isBlank()) {
                itemView.findViewById<TextView>(R.id.tv_image_text).makeGone()
            } else {
                setImageText(groupedBannerItemData.imageText)
            }

            // The lambda captures this bind's position and listener, so a click reports the
            // position from the last bind.
            itemView.findViewById<CardView>(R.id.cv_image_item).setOnClickListener {
                cardItemClickListener ?.invoke(position)
            }
        }

        private fun setImage(
            ct: RequestManager,
            s: String
        ) {
            // For a blank URL, clearing the view cancels any earlier load still running, so a
            // recycled card shows the placeholder and not a stale image.
            if (s.isBlank().not()) {
                ct.asBitmap()
                    .load(s)
                    .placeholder(R.drawable.asphalt_image_placeholder)
                    .error(R.drawable.asphalt_image_placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.iv_image))
            } else {
                itemView.findViewById<ImageView>(R.id.iv_image).let { Glide.with(it).clear(it) }
                ct.load(R.drawable.asphalt_image_placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.iv_image))
            }
        }

        private fun setImageText(
            imageText: String
        ) {
            itemView.findViewById<TextView>(R.id.tv_image_text).makeVisible()
            itemView.findViewById<TextView>(R.id.tv_image_text).text = imageText
        }
    }

    override fun onBindViewHolder(
        holder: GroupImageViewHolder,
        position: Int
    ) {
        holder.bindViews(
            glideRequestManager,
            groupedBannerItemDataList,
            position,
            cardItemClickListener
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GroupImageViewHolder {
        return GroupImageViewHolder(
            itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.asphalt_shuffle_grouped_banner_item,
                parent,
                false
            )

        )
    }

    override fun getItemCount(): Int {
        // The count reads the shared mutable list directly, so the item count follows any change
        // made to that list.
        return groupedBannerItemDataList.size
    }

}
