/*
 * Shows a fixed list of carousel items as cards in a RecyclerView and loads their images through
 * the supplied Glide request manager. onCreateViewHolder inflates a card. onBindViewHolder passes
 * the whole list, the position and the current click listener to the holder. The holder then sets
 * the height, image, title, badge, subtitle, icon and info text on every bind. Item height and
 * click listener are mutable adapter state that is read only at bind time, so changing them
 * affects only cards bound afterwards.
 */
package com.obvaria.asphalt.shuffle.groupedcarousel

import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvaria.asphalt.R
import com.obvaria.asphalt.badge.RibbonBadge
import com.obvaria.asphalt.utils.isGone
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible

/**
 * itemHeight is written straight into the card's layout height, so the default of 0 gives
 * zero-height cards unless a height is set before binding.
 */
class GroupedCarouselAdapter(
    private val groupedCarouselItemDataList: List<GroupedCarouselItemData>,
    private val glideRequestManager: RequestManager,
    private var itemHeight: Int = 0
) : RecyclerView.Adapter<GroupedCarouselAdapter.GroupImageViewHolder>() {

    /**
     * When this is null, tapping a card does nothing; otherwise it receives the position the card
     * was bound at.
     */
    private var cardItemClickListener: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: GroupImageViewHolder, position: Int) {
        holder.bindViews(groupedCarouselItemDataList, position, cardItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupImageViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.asphalt_shuffle_grouped_carousel_item, parent, false)
        return GroupImageViewHolder(view)
    }

    override fun getItemCount() = groupedCarouselItemDataList.size

    /**
     * Nothing is refreshed here, so cards that are already bound keep the listener they captured.
     */
    fun setCardItemClickListener(cardItemClickListener: ((Int) -> Unit)?) {
        this.cardItemClickListener = cardItemClickListener
    }

    /**
     * Setting the height does not trigger a rebind; only cards bound after this call get the new
     * height.
     */
    fun setItemHeight(itemHeight: Int) {
        this.itemHeight = itemHeight
    }

    inner class GroupImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindViews(
            groupedCarouselItemData: List<GroupedCarouselItemData>,
            position: Int,
            cardItemClickListener: ((Int) -> Unit)?
        ) {
            val cvImageItem = itemView.findViewById<CardView>(R.id.cv_image_item)
            // Reapplied on every bind so that a recycled card takes the current height.
            cvImageItem.layoutParams.height = itemHeight
            val data = groupedCarouselItemData[position]
            setImage(data.imageUrl)
            itemView.findViewById<TextView>(R.id.tv_image_title).text = data.imageTitle
            // Each optional view is shown or hidden explicitly on every bind, because a recycled
            // holder would otherwise keep the previous item's badge, subtitle, icon or info.
            if (data.imageBadgeText.isNotBlank()) {
                itemView.findViewById<RibbonBadge>(R.id.ribbon_badge).makeVisible()
                itemView.findViewById<RibbonBadge>(R.id.ribbon_badge).showRibbonBadge(
                    data.imageBadgeText,
                    RibbonBadge.RibbonShape.RIBBON_FOLDED_MEDIUM,
                    data.imageBadgeColor
                )
            } else {
                itemView.findViewById<RibbonBadge>(R.id.ribbon_badge).makeGone()
            }

            if (data.imageSubTitle.isNotBlank()) {
                itemView.findViewById<TextView>(R.id.tv_image_subtitle).makeVisible()
                itemView.findViewById<TextView>(R.id.tv_image_subtitle).text = data.imageSubTitle
            } else {
                itemView.findViewById<TextView>(R.id.tv_image_subtitle).makeGone()
            }
            // With both a URL and a drawable, the URL is loaded with the drawable as its error
            // image. With only a drawable, the drawable is shown directly. A URL without a
            // drawable, or neither, hides the icon.
            if (data.additionalIconUrl.isNotBlank() && data.additionalIconDrawable != 0) {
                setAdditionalIcon(data.additionalIconUrl, data.additionalIconDrawable)
            } else if (data.additionalIconDrawable != 0) {
                // Cancels any URL load started for this recycled view, so it cannot finish later
                // and overwrite the drawable set below.
                glideRequestManager.clear(itemView.findViewById<ImageView>(R.id.iv_additional_icon))
                itemView.findViewById<ImageView>(R.id.iv_additional_icon).makeVisible()
                itemView.findViewById<ImageView>(R.id.iv_additional_icon)
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            data.additionalIconDrawable
                        )
                    )
            } else {
                itemView.findViewById<ImageView>(R.id.iv_additional_icon).makeGone()
            }
            if (data.additionalInfo.isNotBlank()) {
                itemView.findViewById<TextView>(R.id.iv_additional_info).makeVisible()
                itemView.findViewById<TextView>(R.id.iv_additional_info).text = data.additionalInfo
            } else {
                itemView.findViewById<TextView>(R.id.iv_additional_info).makeGone()
            }

            // The container is hidden only when both the icon and the info text are hidden
            val llAdditionalInfo = itemView.findViewById<LinearLayout>(R.id.ll_additional_info)
            // This depends on the visibilities set just above, so it must stay after those blocks.
            val isAllInfoGone = itemView.findViewById<ImageView>(R.id.iv_additional_icon).isGone() &&
                    itemView.findViewById<TextView>(R.id.iv_additional_info).isGone()
            if (isAllInfoGone) {
                llAdditionalInfo.makeGone()
            } else {
                llAdditionalInfo.makeVisible()
            }

            cvImageItem.setOnClickListener {
                cardItemClickListener?.invoke(position)
            }
        }

        private fun setImage(imageUrl: String) {
            // Both the loading placeholder and the failure image are the same placeholder
            // drawable.
            if (imageUrl.isNotBlank()) {
                glideRequestManager.asBitmap()
                    .load(imageUrl)
                    .placeholder(R.drawable.asphalt_image_placeholder)
                    .error(R.drawable.asphalt_image_placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.iv_image))
            } else {
                // A blank URL cancels any pending load on this view first, so an earlier item's
                // bitmap cannot arrive after the placeholder.
                itemView.findViewById<ImageView>(R.id.iv_image).let { Glide.with(it).clear(it) }
                glideRequestManager.load(R.drawable.asphalt_image_placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.iv_image))

            }
        }

        /**
         * The icon is made visible before loading; the placeholder shows while loading, and the
         * given drawable resource replaces it if the URL fails.
         */
        private fun setAdditionalIcon(imageUrl: String, drawableRes: Int) {
            itemView.findViewById<ImageView>(R.id.iv_additional_icon).makeVisible()
            glideRequestManager.load(imageUrl)
                .placeholder(R.drawable.asphalt_image_placeholder)
                .error(ContextCompat.getDrawable(itemView.findViewById<ImageView>(R.id.iv_additional_icon).context, drawableRes))
                .into(itemView.findViewById<ImageView>(R.id.iv_additional_icon))
        }
    }
}
