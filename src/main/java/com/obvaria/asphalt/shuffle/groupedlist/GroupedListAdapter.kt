/*
 * Shows a list of GroupedListItemData as RecyclerView cards, inflating one card layout per row.
 * The adapter holds the item list, a Glide RequestManager shared by all holders, and two optional
 * click callbacks. onBindViewHolder hands the list, the position and both callbacks to bindViews.
 * bindViews fills the title, description, badge, icon, info, subtitle and call-to-action views,
 * and hides optional views whose data is blank. The thumbnail loads from a URL with rounded
 * corners. The extra icon comes from a URL, a drawable resource, or both.
 */
package com.obvaria.asphalt.shuffle.groupedlist

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.isVisible
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpFloat
import android.widget.ImageView
import android.widget.TextView

class GroupedListAdapter(private val groupedListItemDataList: List<GroupedListItemData>,
                         private val glideRequestManager: RequestManager) : RecyclerView.Adapter<GroupedListAdapter.GroupImageViewHolder>() {

    /**
     * Each callback receives the adapter position that was captured when the row was bound. While
     * a callback is null, clicks on that target do nothing.
     */
    private var cardItemClickListener: ((Int) -> Unit)? = null
    private var cardSmallCtaClickListener: ((Int) -> Unit)? = null

    /**
     * Holders capture the listener values passed at bind time. Rows already bound keep their
     * earlier callbacks, possibly null, until they are bound again.
     */
    fun setClickListeners(cardItemClickListener: ((Int) -> Unit)?,
                          cardSmallCtaClickListener: ((Int) -> Unit)?) {
        this.cardItemClickListener = cardItemClickListener
        this.cardSmallCtaClickListener = cardSmallCtaClickListener
    }

    override fun onBindViewHolder(holder: GroupedListAdapter.GroupImageViewHolder, position: Int) {
        // The callbacks are passed on every bind, so a rebound row always picks up the latest
        // values.
        holder.bindViews(groupedListItemDataList, position, cardItemClickListener, cardSmallCtaClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupedListAdapter.GroupImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.asphalt_shuffle_grouped_list_item, parent, false)
        return GroupImageViewHolder(view)
    }

    override fun getItemCount() = groupedListItemDataList.size

    inner class GroupImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Makes the icon visible before loading, and uses the drawable resource as the error image
         * if the URL fails to load.
         */
        private fun setAdditionalIcon(imageUrl: String, @DrawableRes errorDrawable: Int) {
            itemView.findViewById<ImageView>(R.id.iv_additional_icon).makeVisible()
            glideRequestManager
                    .load(imageUrl)
                    .placeholder(R.drawable.asphalt_image_placeholder)
                    .error(
                            ContextCompat.getDrawable(itemView.findViewById<ImageView>(R.id.iv_additional_icon).context, errorDrawable)
                    ).into(itemView.findViewById<ImageView>(R.id.iv_additional_icon))
        }

        private fun setImage(imageUrl: String) {
            // A blank URL first clears any pending request on the view, so a load started for an
            // earlier item in this recycled row cannot replace the placeholder.
            if (imageUrl.isBlank()) {
                itemView.findViewById<ImageView>(R.id.iv_thumbnail).let { Glide.with(it).clear(it) }
                glideRequestManager.load(R.drawable.asphalt_image_placeholder)
                        .into(itemView.findViewById<ImageView>(R.id.iv_thumbnail))
            } else {
                // Loads into a BitmapImageViewTarget so the bitmap can be wrapped in a rounded drawable
                // with an 8dp corner radius, converted to pixels for the device.
                glideRequestManager.asBitmap()
                        .load(imageUrl)
                        .placeholder(R.drawable.asphalt_image_placeholder)
                        .error(R.drawable.asphalt_image_placeholder)
                        .into(object : BitmapImageViewTarget(itemView.findViewById<ImageView>(R.id.iv_thumbnail)) {
                            override fun setResource(resource: Bitmap?) {
                                // A null bitmap goes to the default handling instead of being
                                // wrapped.
                                if (resource == null) {
                                    super.setResource(resource)
                                    return
                                }
                                val roundedImage = RoundedBitmapDrawableFactory.create(itemView.findViewById<ImageView>(R.id.iv_thumbnail).context.resources, resource)
                                roundedImage.cornerRadius = 8f.toDpFloat(itemView.findViewById<ImageView>(R.id.iv_thumbnail).context)
                                itemView.findViewById<ImageView>(R.id.iv_thumbnail).setImageDrawable(roundedImage)
                            }
                        })
            }
        }

        fun bindViews(groupedCarouselItemData: List<GroupedListItemData>, position: Int,
                      cardItemClickListener: ((Int) -> Unit)?,
                      cardSmallCtaClickListener: ((Int) -> Unit)?) {
            // The position must lie within the list, or the lookup throws.
            val data = groupedCarouselItemData[position]
            setImage(data.imageUrl)
            itemView.findViewById<TextView>(R.id.tv_image_title).text = data.imageTitle
            itemView.findViewById<TextView>(R.id.tv_image_description).text = data.imageDescription

            // Every optional view is set either visible or gone on each bind, because a recycled
            // holder keeps whatever state its previous item left.
            if (!data.imageBadgeText.isBlank()) {
                itemView.findViewById<TextView>(R.id.tv_badge_text).makeVisible()
                itemView.findViewById<TextView>(R.id.tv_badge_text).text = data.imageBadgeText
            } else {
                itemView.findViewById<TextView>(R.id.tv_badge_text).makeGone()
            }

            // URL with a nonzero drawable loads the URL, with the drawable as fallback. Drawable
            // alone shows it directly. A zero drawable hides the icon, even when a URL is given.
            if (!data.additionalIconUrl.isBlank() && data.additionalIconDrawable != 0) {
                setAdditionalIcon(data.additionalIconUrl, data.additionalIconDrawable)
            } else if (data.additionalIconDrawable != 0) {
                // Clearing cancels any URL load still running for this view, so it cannot
                // overwrite the resource drawable set below.
                glideRequestManager.clear(itemView.findViewById<ImageView>(R.id.iv_additional_icon))
                itemView.findViewById<ImageView>(R.id.iv_additional_icon).makeVisible()
                itemView.findViewById<ImageView>(R.id.iv_additional_icon)
                        .setImageDrawable(ContextCompat.getDrawable(itemView.context, data.additionalIconDrawable))
            } else {
                itemView.findViewById<ImageView>(R.id.iv_additional_icon).makeGone()
            }

            if (!data.additionalInfo.isBlank()) {
                itemView.findViewById<TextView>(R.id.tv_additional_info).makeVisible()
                itemView.findViewById<TextView>(R.id.tv_additional_info).text = data.additionalInfo
            } else {
                itemView.findViewById<TextView>(R.id.tv_additional_info).makeGone()
            }

            // if both additional icon and additional info views are visible then only :- show ll_extra
            if (itemView.findViewById<ImageView>(R.id.iv_additional_icon).isVisible() && itemView.findViewById<TextView>(R.id.tv_additional_info).isVisible()) {
                itemView.findViewById<View>(R.id.ll_extra).makeVisible()
            } else {
                itemView.findViewById<View>(R.id.ll_extra).makeGone()
            }

            if (!data.imageSubTitle.isBlank()) {
                itemView.findViewById<TextView>(R.id.tv_image_subtitle).makeVisible()
                itemView.findViewById<TextView>(R.id.tv_image_subtitle).text = data.imageSubTitle
            } else {
                itemView.findViewById<TextView>(R.id.tv_image_subtitle).makeGone()
            }

            if (!data.smallCtaText.isBlank()) {
                itemView.findViewById<TextView>(R.id.btn_small_cta).makeVisible()
                itemView.findViewById<TextView>(R.id.btn_small_cta).text = data.smallCtaText
                // The click reports the position passed to bindViews, not one looked up at click
                // time.
                itemView.findViewById<TextView>(R.id.btn_small_cta).setOnClickListener {
                    cardSmallCtaClickListener?.invoke(position)
                }
            } else {
                itemView.findViewById<TextView>(R.id.btn_small_cta).makeGone()
            }

            // The whole card area triggers the item callback, apart from the small call-to-action
            // button, which has its own.
            itemView.findViewById<View>(R.id.rl_image_item).setOnClickListener {
                cardItemClickListener?.invoke(position)
            }
        }
    }
}
