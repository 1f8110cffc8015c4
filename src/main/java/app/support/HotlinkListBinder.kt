/*
 * Binds a bookshelf container item into a titled, horizontally scrolling four-row grid.
 * createViewHolder inflates the layout, records its default top margin and configures the inner
 * RecyclerView. bind then chooses the margin and title visibility from the container's order. It
 * also builds a fresh inner adapter whose renderers come from the container's own items. The
 * recorded margin is one field shared by every holder this binder creates.
 */
package app.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils

class HotlinkListBinder : BookshelfItemBinder<ListItem, BaseViewHolder> {
    private var defaultTopMargin = 0

    override fun bind(item: ListItem, holder: BaseViewHolder, utils: BookshelfUtils) {
        // Smart casts; an item or holder of another type throws ClassCastException here.
        item as ContainerItem
        holder as ContainerViewHolder

        // When order is 0 the title is hidden and the top margin is restored to the layout's default.
        if (item.container.order == 0) {
            val params = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // The default comes from the most recent createViewHolder call, which overwrote the
            // shared field.
            params.topMargin = defaultTopMargin
            holder.binding.root.layoutParams = params
            holder.binding.title.visibility = View.GONE
        } else {
            val params = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // Any non-zero order, negative values included, gets the 16dp margin and a visible
            // title.
            params.topMargin =
                GoPlay.AppHolder.getInstance2().resources.getDimensionPixelSize(R.dimen.auth_dimen_16dp)
            holder.binding.root.layoutParams = params
            holder.binding.title.visibility = View.VISIBLE
            holder.binding.title.text = item.getTitle()
        }
        // Each bind replaces the inner adapter, so no state from a recycled holder's earlier item
        // survives.
        val innerAdapter = BookshelfAdapter2(utils)
        holder.binding.recycler.adapter = innerAdapter

        val innerList = DataModelUtils().from(item.container)
        // Renderers are registered from the list before setItems, so every item type has a factory
        // when the adapter first renders.
        innerAdapter.registerFactories(ListUtils.createRenderers(innerList))
        innerAdapter.setItems(innerList)
    }

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val binding =
            HotlinkBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_hotlink_list, parent, false)
            )
        // Captured before any bind changes the margin, so it is the layout's own value.
        defaultTopMargin = (binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin

        // Half of the 8dp dimension: if it resolves to 16 px, the recycler padding and item
        // spacing are each 8 px.
        val padding = GoPlay.AppHolder.getInstance2().resources.getDimensionPixelSize(R.dimen.auth_dimen_8dp) / 2
        binding.recycler.run {
            setPadding(padding, padding, padding, padding)
            // Disabling clipping lets items scroll through the padding area instead of being cut
            // off at it.
            clipToPadding = false
            clipChildren = false
            // With HORIZONTAL orientation the span count of 4 gives four rows that scroll
            // sideways.
            layoutManager = GridLayoutManager(parent.context, 4, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration4(padding))
        }

        binding.title.setPadding(GoPlay.AppHolder.getInstance2().resources.getDimensionPixelSize(R.dimen.auth_dimen_8dp), 0, 0, 0)

        return ContainerViewHolder(binding)
    }

    override fun rebind(item: ListItem, holder: BindableViewHolder, data: BookshelfUtils) {
        item as ContainerItem
        // Rebinding delegates to the shared default behaviour rather than to this binder's bind.
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind(item, holder, data)
    }

    override fun getType(): Int {
        return 13
    }

}
