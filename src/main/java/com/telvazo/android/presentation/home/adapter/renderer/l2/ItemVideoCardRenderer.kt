/*
 * Shows one container as a single video card. bind builds the inner list, takes its first entry as
 * the card's asset, binds the poster and thumbnail, wires the action button to the detail page,
 * sets two binding variables and the description, and registers the holder as a lifecycle
 * observer. rebind only marks the holder's state Inactive.
 */
package com.telvazo.android.presentation.home.adapter.renderer.l2

import app.support.AssetItem
import app.support.BindableViewHolder
import app.support.BookshelfItemBinder
import app.support.CardBinding
import app.support.ContainerItem
import app.support.Inactive
import app.support.ListItem
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.support.LogHub
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.presentation.home.adapter.renderer.feeditem.FeedItemDetailClick
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils
import com.telvazo.android.presentation.home.adapter.viewholder.l2.ItemVideoCardViewHolder
import com.telvazo.common.ext.addSingleClickListener
import com.telvazo.common.ext.observeField

/**
 * Binder for view type 5. The two lateinit fields are set by createViewHolder and again by bind,
 * from the holder it binds.
 */
class ItemVideoCardRenderer : BookshelfItemBinder<ListItem, BindableViewHolder> {
    lateinit var layoutRowVideoCardBinding: CardBinding
    lateinit var thumbnailImageView: ImageView

    override fun getType(): Int = 5

    override fun bind(item: ListItem, holder: BindableViewHolder, utils: BookshelfUtils) {
        val model = item as ContainerItem
        val viewHolder = holder as ItemVideoCardViewHolder

        val startTime = System.currentTimeMillis()
        // The inner list is rebuilt from the container on every bind.
        val innerList = DataModelUtils().from(model.container)

        // For an empty container nothing is bound, so a reused holder keeps its earlier content.
        if (innerList.isNotEmpty()) {

            // Only the first inner item is shown, and it must be an AssetItem or the cast throws.
            val item1 = innerList[0] as AssetItem
            val binding = viewHolder.binding
            layoutRowVideoCardBinding = binding
            // The fields point at the views of whichever holder was bound last, across all holders
            // of this binder.
            thumbnailImageView = binding.posterView.findViewById(R.id.feed_item_image)
            binding.posterView.bindItem(item1 , utils,5)
            // The !! throws if utils has no request manager.
            utils.requestManager!!
                .load(item1.thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).transition(DrawableTransitionOptions.withCrossFade())
                .into(thumbnailImageView)

            // Tapping the action button opens the detail page for the first inner item.
            binding.actionButton.addSingleClickListener(
                    FeedItemDetailClick(item1, viewHolder, utils, R.id.actionToHomeDetailFragment))

            layoutRowVideoCardBinding.setVariable(3, item1)
            layoutRowVideoCardBinding.setVariable(5, model)
            // The description is set only when appContext is non-null, even though the context
            // itself is not used.
            utils.appContext?.let {
                layoutRowVideoCardBinding.readMoreView.text = item1.description
            }
            // Runs on every bind; LifecycleRegistry ignores an observer that is already added, so
            // the holder is registered once per owner.
            utils.lifecycleOwner?.lifecycle?.addObserver(viewHolder)

            utils.pageIndex.observeField {index->

            }
        }
        // Logs the bind's duration in milliseconds.
        LogHub.verbose("taylor ivcr bv ${System.currentTimeMillis()-startTime}")
        return
    }

    /**
     * The item is cast but not otherwise used; only the holder's state changes.
     */
    override fun rebind(item: ListItem, holder: BindableViewHolder, utils: BookshelfUtils) {
        val horizontalFeed = item as ContainerItem
        LogHub.verbose("onDetachedFromRecyclerView")
        (holder as? ItemVideoCardViewHolder)?.state?.set(Inactive())
    }

    override fun createViewHolder(parent: ViewGroup): BindableViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The layout is inflated through data binding with no DataBindingComponent.
        layoutRowVideoCardBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.layout_row_video_card,
            parent,
            false,
            null
        )
        thumbnailImageView = layoutRowVideoCardBinding.posterView.findViewById(R.id.feed_item_image)
        return ItemVideoCardViewHolder(layoutRowVideoCardBinding)
    }
}
