/*
 * Adds a fixed left gap before list items so they are spaced apart horizontally.
 */
package com.obvaria.asphalt.aloha.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewItemDivider(
    private val spacing: Int,
    private val exceptPositions: List<Int> = listOf()
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 and the listed positions get no gap. With spacing 8, item 1 gets a left
        // offset of 8.
        if (parent.getChildAdapterPosition(view) != 0 && !exceptPositions.contains(parent.getChildAdapterPosition(view))) {
            outRect.left += spacing
        }
    }
}
