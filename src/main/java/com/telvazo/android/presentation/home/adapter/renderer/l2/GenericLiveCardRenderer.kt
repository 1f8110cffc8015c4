/*
 * Inflates the live card row and fills it from the item's metadata. createViewHolder builds the
 * holder from a layout. bindView loads the poster, sets the texts, shows or hides parts by which
 * texts exist, and makes the card open the CTA link.
 */
package com.telvazo.android.presentation.home.adapter.renderer.l2

import adb.BaseViewHolder
import app.support.ContainerItem
import adb.ItemRenderer
import adb.LiveCardViewHolder
import adb.jm
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.common.ext.addReboundClickListener

/**
 * Renderer for {@link LiveCardViewHolder}.
 */
class GenericLiveCardRenderer : ItemRenderer<ContainerItem, LiveCardViewHolder> {

    override fun bindView(item: ContainerItem, holder: LiveCardViewHolder, utils: BookshelfUtils) {
        val container = item.container
        // Each null field falls back to an empty string, so later checks only need isEmpty.
        val title = container.md.metadataTitle ?: ""
        val posterUrl = container.md.thumbnailTheme ?: ""
        val desc = container.md.metadataDescription ?: ""
        val subDescription = container.md.metadataSubDescription ?: ""
        val liveCardCTA = container.md.metadataCta ?: ""

        val options = RequestOptions()
        options.e0(CenterCrop())
        // `!!` throws if utils has no image loader; an empty posterUrl is still passed to it.
        val request = utils.imageLoader!!.m(posterUrl)
            .f(DiskCacheStrategy.RESOURCE).a(options)
        request.H0(jm.l(utils.signature))
        request.w0(holder.thumbnail)

        holder.title.text = title
        holder.description.text = desc
        holder.subDescription.text = subDescription

        // TODO: What if supposed to show ellipsize, then how?
        if (desc.isEmpty()) {
            holder.description.visibility = View.GONE
        } else {
            holder.description.visibility = View.VISIBLE
        }

        if (subDescription.isEmpty()) {
            holder.subDescription.visibility = View.GONE
        } else {
            holder.subDescription.visibility = View.VISIBLE
        }

        // Divider and CTA hide only when both texts are empty; for example, an empty desc with
        // subDescription "Live" keeps both visible.
        if (desc.isEmpty() && subDescription.isEmpty()) {
            holder.divider.visibility = View.GONE
            holder.cta.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
            holder.cta.visibility = View.VISIBLE
        }

        // The lambda captures the liveCardCTA read during this bind call.
        holder.card.addReboundClickListener {
            if(liveCardCTA.isNotEmpty()) {
                // Any non-empty string is parsed as a URI and sent to whatever app handles
                // ACTION_VIEW for it.
                val externalUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(liveCardCTA))
                try {
                    // If no app matches, the exception is caught and the tap does nothing.
                    holder.itemView.context.startActivity(externalUrlIntent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this URI; nothing to open.
                }
            }
            else{
                // With no CTA link, the tap only returns from the listener.
                return@addReboundClickListener
            }
        }


    }

    override fun getType(): Int {
        // Fixed view type returned for every item this renderer handles.
        return 9
    }

    override fun createViewHolder(parent: ViewGroup): LiveCardViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_row_live_card, parent, false)
        return LiveCardViewHolder(view)
    }

    override fun onViewDetached(
        item: ContainerItem,
        holder: BaseViewHolder,
        utils: BookshelfUtils
    ) {
        // This method receives a BaseViewHolder rather than a LiveCardViewHolder, and it only
        // calls the base behaviour.
        super.onViewDetached(item, holder, utils)
    }


    /**
     * Nothing runs on attach, so all setup happens in bindView.
     */
    override fun onViewAttached(item: ContainerItem, holder: LiveCardViewHolder, utils: BookshelfUtils) {

    }
}
