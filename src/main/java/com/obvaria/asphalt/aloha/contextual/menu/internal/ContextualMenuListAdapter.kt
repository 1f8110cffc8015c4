/*
 * Shows a flat list of menu entries in a RecyclerView as action rows, selectable rows, item
 * dividers and section dividers. Each entry kind maps to an integer view type, which picks the
 * view built in onCreateViewHolder. onBindViewHolder passes the entry to that holder's bindView,
 * and row clicks go to the two constructor callbacks. Set haveSelectionItems before any holders
 * are created, because it is read only when an action row is built; setData swaps the list and
 * redraws every row.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvaria.asphalt.aloha.contextual.menu.ContextualMenuItem
import com.obvaria.asphalt.aloha.divider.AlohaDivider

/**
 * Must stay distinct; any value not listed in onCreateViewHolder falls to the item divider branch.
 */
private const val VIEW_TYPE_SECTION_DIVIDER = 3

private const val VIEW_TYPE_ITEM_DIVIDER = 2

private const val VIEW_TYPE_SELECTABLE_ITEM = 1

private const val VIEW_TYPE_ACTIONABLE_ITEM = 0

internal class ContextualMenuAdapter(
    private val onClickActionableItem: (ContextualMenuItem.ActionableContextualMenuItem) -> Unit,
    private val onClickSelectableItem: (ContextualMenuItem.SelectableContextualMenuItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty until setData, so getItemCount is 0.
     */
    private var items = emptyList<ContextualMenuListViewItem>()
    /**
     * Holders built before this is set keep the narrower width and are not rebuilt.
     */
    var haveSelectionItems = false

    override fun getItemViewType(position: Int): Int {
        // A when expression without else must cover every case, so a new entry subtype needs a
        // branch here.
        return when (items[position]) {
            is ContextualMenuListViewItem.ActionableItem -> VIEW_TYPE_ACTIONABLE_ITEM
            is ContextualMenuListViewItem.SelectableItem -> VIEW_TYPE_SELECTABLE_ITEM
            ContextualMenuListViewItem.ItemDivider -> VIEW_TYPE_ITEM_DIVIDER
            ContextualMenuListViewItem.SectionDivider -> VIEW_TYPE_SECTION_DIVIDER
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_ACTIONABLE_ITEM -> {
                val actionableContextualMenuListItemView =
                    ActionableContextualMenuListItemView(parent.context)
                if (haveSelectionItems) {
                    actionableContextualMenuListItemView.haveSelectableItems()
                }
                ActionableItemViewHolder(actionableContextualMenuListItemView)
            }
            VIEW_TYPE_SELECTABLE_ITEM -> {
                SelectableItemViewHolder(SelectableContextualMenuListItemView(parent.context))
            }
            // Section dividers use the BIG type; item dividers keep AlohaDivider's default.
            VIEW_TYPE_SECTION_DIVIDER -> {
                val alohaDivider = AlohaDivider(parent.context)
                alohaDivider.type = AlohaDivider.DividerType.BIG
                SectionDividerViewHolder(alohaDivider)
            }
            else -> {
                val alohaDivider = AlohaDivider(parent.context)
                ItemDividerViewHolder(alohaDivider)
            }
        }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ContextualMenuListViewItem>) {
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as? ContextualMenuItemViewHolder<ContextualMenuListViewItem>)?.bindView(
            items[position]
        )
    }

    /**
     * Common base that lets onBindViewHolder call bindView without knowing the concrete holder.
     */
    abstract class ContextualMenuItemViewHolder<T : ContextualMenuListViewItem>(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        abstract fun bindView(item: T)
    }

    inner class SectionDividerViewHolder(itemView: View) :
        ContextualMenuItemViewHolder<ContextualMenuListViewItem.SectionDivider>(itemView) {

        override fun bindView(item: ContextualMenuListViewItem.SectionDivider) {
            // Dividers have no data to bind
        }
    }

    inner class ItemDividerViewHolder(itemView: View) :
        ContextualMenuItemViewHolder<ContextualMenuListViewItem.ItemDivider>(itemView) {

        override fun bindView(item: ContextualMenuListViewItem.ItemDivider) {
            // Dividers have no data to bind
        }
    }

    inner class SelectableItemViewHolder(private val view: SelectableContextualMenuListItemView) :
        ContextualMenuItemViewHolder<ContextualMenuListViewItem.SelectableItem>(
            view
        ) {

        /**
         * The checked state comes from the wrapped menu item's isSelected.
         */
        override fun bindView(item: ContextualMenuListViewItem.SelectableItem) {
            view.showData(
                item = item.item,
                isSelected = item.item.isSelected
            )
            // The listener is replaced on each bind, so a recycled row reports the item it now
            // shows.
            view.setOnClickListener { onClickSelectableItem(item.item) }
        }
    }

    inner class ActionableItemViewHolder(private val view: ActionableContextualMenuListItemView) :
        ContextualMenuItemViewHolder<ContextualMenuListViewItem.ActionableItem>(
            view
        ) {

        override fun bindView(item: ContextualMenuListViewItem.ActionableItem) {
            view.showData(item = item.item)
            // Rebinding replaces the earlier listener, as with selectable rows.
            view.setOnClickListener { onClickActionableItem(item.item) }
        }
    }
}
