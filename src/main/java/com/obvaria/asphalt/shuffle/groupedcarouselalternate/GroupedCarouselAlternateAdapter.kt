/*
 * Displays a list of card items in a RecyclerView, one inflated card per list entry.
 * onCreateViewHolder inflates the card layout, and onBindViewHolder hands the list, the position
 * and the current click listener to GroupImageViewHolder.bindViews. bindViews fills each view from
 * the item: it loads the main image and optional icon through the shared Glide RequestManager, and
 * shows or hides the badge, info overlay and sub-description. The adapter stores the click
 * listener, but each holder only picks it up when it is bound.
 */
package com.obvaria.asphalt.shuffle.groupedcarouselalternate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.obvaria.asphalt.R
import com.obvaria.asphalt.badge.RibbonBadge
import com.obvaria.asphalt.text.SubDescriptionView
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible

class GroupedCarouselAlternateAdapter(
    private val groupedCarouselItemDataList: List<GroupedCarouselAlternateItemData>,
    private val glideRequestManager: RequestManager
) : RecyclerView.Adapter<GroupedCarouselAlternateAdapter.GroupImageViewHolder>() {

    /**
     * Lambda with an Int receiver that gets the clicked position; while it is null, taps on a card
     * do nothing.
     */
    private var cardItemClickListener: (Int.() -> Unit)? = null

    override fun onBindViewHolder(holder: GroupImageViewHolder, position: Int) {
        // The listener is read at this moment, so a listener set later reaches only cards that are
        // bound after that.
        holder.bindViews(groupedCarouselItemDataList, position, cardItemClickListener)
    }

    /**
     * Passing false for attachToRoot leaves the attaching of the view to RecyclerView while still
     * using the parent's layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GroupImageViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.asphalt_food_shuffle_grouped_carousel_item, parent, false)
        )

    override fun getItemCount() = groupedCarouselItemDataList.size

    /**
     * This does not notify the adapter, so cards already on screen keep their old listener until
     * they are rebound.
     */
    fun setCardItemClickListener(cardItemClickListener: (Int.() -> Unit)?) {
        this.cardItemClickListener = cardItemClickListener
    }

    inner class GroupImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Shows the icon view and shows the placeholder while loading; if the URL fails to load,
         * Glide shows the given drawable resource instead.
         */
        private fun setAdditionalIcon(imageIconUrl: String, imageIconDrawable: Int) {
            itemView.findViewById<ImageView>(R.id.card_image_icon).makeVisible()
            glideRequestManager
                .load(imageIconUrl)
                .placeholder(R.drawable.asphalt_image_placeholder)
                .error(
                    ContextCompat.getDrawable(
                        itemView.findViewById<ImageView>(R.id.card_image_icon).context,
                        imageIconDrawable
                    )
                )
                .into(itemView.findViewById(R.id.card_image_icon))
        }

        /**
         * A blank URL takes the else branch and shows only the placeholder; any other URL is
         * loaded as a bitmap into the sized view.
         */
        private fun setImage(imgUrl: String, imageWidth: Int, imageHeight: Int) {
            if (!imgUrl.isBlank()) {
                val image = itemView.findViewById<ImageView>(R.id.card_image)
                val layoutParams = image.layoutParams
                // Only apply the resized dimensions when both are known
                if (imageHeight > 0 && imageWidth > 0) {
                    layoutParams.width = imageWidth
                    layoutParams.height = imageHeight
                }
                // Params are assigned back even when they are unchanged; for example, width 300
                // with height 0 leaves the earlier size in place.
                image.layoutParams = layoutParams

                // The gradient is optional in the layout and gets the same LayoutParams object, so
                // it covers exactly the image's area.
                itemView.findViewById<ImageView>(R.id.gradient)?.layoutParams = layoutParams

                glideRequestManager
                    .asBitmap()
                    .load(imgUrl)
                    .placeholder(R.drawable.asphalt_image_placeholder)
                    .error(R.drawable.asphalt_image_placeholder)
                    .into(image)
            } else {
                with(itemView.findViewById<ImageView>(R.id.card_image)) {
                    // Clearing the recycled view cancels its earlier request, so an image from a
                    // previous URL cannot arrive after the placeholder.
                    this.let { Glide.with(it).clear(it) }
                    glideRequestManager
                        .load(R.drawable.asphalt_image_placeholder)
                        .into(this)
                }
            }
        }

        fun bindViews(
            groupedCarouselItemDataList: List<GroupedCarouselAlternateItemData>,
            position: Int,
            cardItemClickListener: (Int.() -> Unit)?
        ) {
            // position must be inside the list bounds, or the lookup throws.
            val groupedCarouselItemData = groupedCarouselItemDataList[position]
            setImage(
                groupedCarouselItemData.imageUrl,
                groupedCarouselItemData.resizedImageWidth,
                groupedCarouselItemData.resizedImageHeight
            )
            itemView.findViewById<TextView>(R.id.card_description).text =
                groupedCarouselItemData.description

            // The badge is hidden explicitly when its text is blank, so a recycled card does not
            // keep the previous item's badge.
            if (!groupedCarouselItemData.badgeText.isBlank()) {
                with(itemView.findViewById<RibbonBadge>(R.id.badge_high_light_view)) {
                    makeVisible()
                    showRibbonBadge(
                        text = groupedCarouselItemData.badgeText,
                        defaultRibbonColor = groupedCarouselItemData.badgeColor,
                        iconDrawable = groupedCarouselItemData.badgeIconDrawable,
                        defaultRibbonIconPosition = RibbonBadge.RibbonIconDrawablePosition.LEFT
                    )
                }
            } else {
                itemView.findViewById<RibbonBadge>(R.id.badge_high_light_view).makeGone()
            }

            // The info text controls the whole overlay: the gradient and icon are shown only with
            // it, and the icon also needs a non-blank URL.
            if (!groupedCarouselItemData.imageInfo.isBlank()) {
                itemView.findViewById<TextView>(R.id.card_image_info).makeVisible()
                itemView.findViewById<TextView>(R.id.card_image_info).text =
                    groupedCarouselItemData.imageInfo
                itemView.findViewById<ImageView>(R.id.gradient)?.makeVisible()
                if (!groupedCarouselItemData.imageIconUrl.isBlank()) {
                    setAdditionalIcon(
                        groupedCarouselItemData.imageIconUrl,
                        groupedCarouselItemData.imageIconDrawable
                    )
                } else {
                    itemView.findViewById<ImageView>(R.id.card_image_icon).makeGone()
                }
            } else {
                itemView.findViewById<TextView>(R.id.card_image_info).makeGone()
                itemView.findViewById<ImageView>(R.id.gradient)?.makeGone()
                itemView.findViewById<ImageView>(R.id.card_image_icon).makeGone()
            }

            if (!groupedCarouselItemData.description.isBlank()) {
                itemView.findViewById<TextView>(R.id.card_description)
                    .makeVisible()
                itemView.findViewById<TextView>(R.id.card_description).text =
                    groupedCarouselItemData.description
            }
            if (!groupedCarouselItemData.subDescription.isBlank()) {
                itemView.findViewById<SubDescriptionView>(R.id.card_sub_description).makeVisible()
                // The strike-through value is passed first and the plain sub-description second.
                itemView.findViewById<SubDescriptionView>(R.id.card_sub_description).bind(
                    groupedCarouselItemData.strikeSubDescription,
                    groupedCarouselItemData.subDescription
                )
            } else {
                itemView.findViewById<SubDescriptionView>(R.id.card_sub_description).makeGone()
            }

            // The click uses the position captured at bind time, so the listener receives the
            // index from the most recent bind.
            itemView.findViewById<CardView>(R.id.card_container).setOnClickListener {
                cardItemClickListener?.invoke(position)
            }
        }
    }
}
