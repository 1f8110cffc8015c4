package com.telvazo.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** A RecyclerView that knows its visible range and the offset that centres an item. */
open class CenteringRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    fun getFirstVisiblePosition(): Int = when (val lm = layoutManager) {
        is LinearLayoutManager -> lm.findFirstVisibleItemPosition()
        is StaggeredGridLayoutManager -> lm.findFirstVisibleItemPositions(null).minOrNull() ?: NO_POSITION
        else -> NO_POSITION
    }

    fun getLastVisiblePosition(): Int = when (val lm = layoutManager) {
        is LinearLayoutManager -> lm.findLastVisibleItemPosition()
        is StaggeredGridLayoutManager -> lm.findLastVisibleItemPositions(null).maxOrNull() ?: NO_POSITION
        else -> NO_POSITION
    }

    /**
     * Offset from the start edge that puts an item one span wide in the middle of the list.
     * [visibleIndex] is the item's place among the visible ones; the centred offset does not
     * depend on it.
     */
    fun calculateOffset(spanCount: Int, visibleIndex: Int): Int {
        val itemSize = width / spanCount.coerceAtLeast(1)
        return (width - itemSize) / 2
    }
}
