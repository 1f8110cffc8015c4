/*
 * Builds the vertical RecyclerView that shows a contextual menu and works out how much space the
 * menu should take in pixels. setContextualMenuItems turns the menu items into list rows with
 * dividers between them. It measures each item with one reusable offscreen row view per item kind,
 * keeping the widest width and the height of the first rows plus their dividers. Clicks on rows
 * are logged and passed on to the given listener. width and height are reset on each call and only
 * mean something after it.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvaria.asphalt.aloha.contextual.menu.ContextualMenuItem
import com.obvaria.asphalt.aloha.contextual.menu.ItemClickListener
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.logging.AlohaLogging
import com.obvaria.asphalt.aloha.utils.getUnspecifiedMeasureSpec
import kotlin.math.max

private const val INITIAL_ITEMS_COUNT = 5
private const val TAG = "PullDownView"

internal class ContextualMenuView(
    context: Context,
    itemClickListener: ItemClickListener
) {

    /**
     * Widest measured item in the last list; it only grows through max during a call.
     */
    var width: Int = 0
        private set
    /**
     * Sum of the measured heights of the items at positions 0 to 4 plus the dividers counted among
     * them, so a long list does not add to it.
     */
    var height: Int = 0
        private set

    private val recyclerView: RecyclerView
    val view: View
    private val listAdapter: ContextualMenuAdapter
    private val measureSpec = getUnspecifiedMeasureSpec()
    private var heightMeasureSpec: Int? = null

    // Item views used for calculating maximum width and height of menu drawer
    private var selectableContextualMenuListItemView: SelectableContextualMenuListItemView? = null
    private var actionableContextualMenuView: ActionableContextualMenuListItemView? = null

    init {
        listAdapter = ContextualMenuAdapter(
            onClickActionableItem = { item ->
                AlohaLogging.d(tag = TAG, message = "Selected ActionableItem with text ${item.name}")
                itemClickListener.onClickActionableItem(item)
            },
            onClickSelectableItem = { item ->
                AlohaLogging.d(tag = TAG, message = "Selected SelectableItem with text ${item.name}")
                itemClickListener.onUpdateSelection(item)
            }
        )

        recyclerView = RecyclerView(context).apply {
            hasFixedSize()
            layoutManager = LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
            adapter = listAdapter
        }

        view = recyclerView
    }

    fun setContextualMenuItems(list: List<ContextualMenuItem>) {
        width = 0
        height = 0
        val indexOfLastItem = list.lastIndex

        val listItems = mutableListOf<ContextualMenuListViewItem>()

        // Computed before measuring so that actionable rows can be measured in their layout for a
        // menu that also holds selectable items.
        val isAnySelectableItemPresentInItems = list.firstOrNull {
            it is ContextualMenuItem.SelectableContextualMenuItem
        } != null
        listAdapter.haveSelectionItems = isAnySelectableItemPresentInItems

        // Fill list view items and calculate its size while parsing items
        list.forEachIndexed { i, item ->
            val nextIndex = i + 1
            val listViewItem = when (item) {
                is ContextualMenuItem.ActionableContextualMenuItem -> {
                    measureActionableDimensions(item, i, isAnySelectableItemPresentInItems)
                    ContextualMenuListViewItem.ActionableItem(item)
                }
                is ContextualMenuItem.SelectableContextualMenuItem -> {
                    listAdapter.haveSelectionItems = true
                    measureSelectableDimensions(item, i)
                    ContextualMenuListViewItem.SelectableItem(item)
                }
            }
            listItems.add(listViewItem)

            // Add divider between layout elements
            if (i != indexOfLastItem) {
                // A SectionDivider goes between neighbours of different kinds and an ItemDivider
                // between neighbours of the same kind; for example, items [A, A, S] become A,
                // ItemDivider, A, SectionDivider, S.
                val newItemType =
                    if (item::class.java != list[nextIndex]::class.java)
                        ContextualMenuListViewItem.SectionDivider
                    else
                        ContextualMenuListViewItem.ItemDivider

                listItems.add(newItemType)
            }
        }

        // Add divider heights until the initial items have been counted
        val itemDividerSize = 1f.toPxInt(recyclerView.context)
        val sectionDividerSize = 8f.toPxInt(recyclerView.context)
        // Counts non-divider rows; the loop stops right after the fifth item, so dividers after it
        // add nothing. For example, seven actionable items add four item dividers here, matching
        // the five item heights summed while measuring.
        var elementCount = 0
        for (listItem in listItems) {
            when (listItem) {
                is ContextualMenuListViewItem.ItemDivider -> height += itemDividerSize
                is ContextualMenuListViewItem.SectionDivider -> height += sectionDividerSize
                else -> elementCount++
            }

            if (elementCount >= INITIAL_ITEMS_COUNT) {
                break
            }
        }

        // The adapter gets the whole list with dividers; only the size figures are limited to the
        // first rows.
        listAdapter.setData(listItems)

        // The measuring views are only used for sizing, so they are dropped and created again on
        // the next call.
        selectableContextualMenuListItemView = null
        actionableContextualMenuView = null
    }

    @SuppressWarnings("Deprecation")
    private fun measureActionableDimensions(
        item: ContextualMenuItem.ActionableContextualMenuItem,
        i: Int,
        isAnySelectableItemPresentInItems: Boolean
    ) {
        // Created lazily on the first actionable item of a call and reused for every later one.
        if (actionableContextualMenuView == null) {
            actionableContextualMenuView = ActionableContextualMenuListItemView(
                recyclerView.context
            )
        }
        actionableContextualMenuView?.let { v ->
            if (isAnySelectableItemPresentInItems) {
                v.haveSelectableItems()
            }
            v.showData(item)
            v.measure(
                measureSpec,
                heightMeasureSpec ?: measureSpec
            )
        }
        width = max(width, actionableContextualMenuView?.measuredWidth ?: 0)
        AlohaLogging.d(TAG, "ActionableItem measured, new width = $width")
        // i is the position in the full item list, not among rows of this kind, so items of either
        // kind at positions 0 to 4 add their height.
        if (i < INITIAL_ITEMS_COUNT) {
            height += actionableContextualMenuView?.measuredHeight ?: 0
        }
    }

    @SuppressWarnings("Deprecation")
    private fun measureSelectableDimensions(
        item: ContextualMenuItem.SelectableContextualMenuItem,
        i: Int
    ) {
        // Created lazily on the first selectable item of a call and reused for every later one.
        if (selectableContextualMenuListItemView == null) {
            selectableContextualMenuListItemView = SelectableContextualMenuListItemView(
                recyclerView.context
            )
        }
        selectableContextualMenuListItemView?.let {
            it.showData(item)
            it.measure(measureSpec, heightMeasureSpec ?: measureSpec)
        }
        width = max(width, selectableContextualMenuListItemView?.measuredWidth ?: 0)
        AlohaLogging.d(
            "PullDownView",
            "SelectableItem measured, new width = $width"
        )
        if (i < INITIAL_ITEMS_COUNT) {
            height += selectableContextualMenuListItemView?.measuredHeight ?: 0
        }
    }

}
