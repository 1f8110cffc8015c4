/*
 * Feeds ComicCard's horizontal list with one item view per ComicCardItemData, loading each image
 * through the shared request manager. The adapter keeps a reference to the list without copying
 * it, so ComicCard's in-place changes and its notify call are what update the rows. The divider
 * after the last item is hidden.
 */
package com.obvaria.asphalt.shuffle.comiccard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import android.widget.ImageView

class ComicCardAdapter(
    private val comicCardItemDataList: List<ComicCardItemData>,
    private val glideRequestManager: RequestManager
) :
    RecyclerView.Adapter<ComicCardAdapter.GroupImageViewHolder>() {

    override fun onBindViewHolder(holder: GroupImageViewHolder, position: Int) {
        // Passes the whole list and the position, and the holder indexes into the list itself.
        holder.bindViews(glideRequestManager, comicCardItemDataList, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupImageViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.asphalt_shuffle_comic_card_item, parent, false)

        return GroupImageViewHolder(view)
    }

    /**
     * Read from the live list, so it follows ComicCard's clear and addAll.
     */
    override fun getItemCount(): Int = comicCardItemDataList.size

    /**
     * inner, so the holder can read the adapter's itemCount when deciding on the divider.
     */
    inner class GroupImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private fun setImage(glide: RequestManager, url: String) {
            if (!url.isBlank()) {
                glide
                    .asBitmap()
                    .load(url)
                    .placeholder(R.drawable.asphalt_image_placeholder).error(R.drawable.asphalt_image_placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.iv_image))
            } else {
                // Clearing first cancels the image request a recycled holder made for its previous
                // item.
                itemView.findViewById<ImageView>(R.id.iv_image).let { Glide.with(it).clear(it) }
                glide.load(R.drawable.asphalt_image_placeholder).into(itemView.findViewById<ImageView>(R.id.iv_image))
            }
        }

        fun bindViews(
            glideRequestManager: RequestManager,
            groupedCarouselItemData: List<ComicCardItemData>,
            position: Int
        ) {
            setImage(glideRequestManager, groupedCarouselItemData[position].imageUrl)

            // With 3 items, positions 0 and 1 show the divider and position 2 hides it. The else
            // branch is needed because a recycled holder may still have a hidden divider.
            if (position == itemCount - 1) {
                itemView.findViewById<View>(R.id.divider).makeGone()
            } else {
                itemView.findViewById<View>(R.id.divider).makeVisible()
            }
        }
    }
}
