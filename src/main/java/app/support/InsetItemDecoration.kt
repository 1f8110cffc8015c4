/*
 * Adds left, right and bottom spacing around grid items whose extras mark them for insets,
 * splitting the horizontal inset by column so the spacing is shared across a row; other items get
 * no offsets.
 */
package app.support

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InsetItemDecoration(val insetSize: Int) : RecyclerView.ItemDecoration() {
    val insetTypeKey = "InsetType"
    val applyInsetValue = "ApplyInset"

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val holder = (parent.getChildViewHolder(view)) as ListItemViewHolder
        if (holder.item.extras.containsKey(insetTypeKey) &&
            holder.item.extras[insetTypeKey] == applyInsetValue
        ) {
            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val lm = parent.layoutManager as GridLayoutManager

            // Column count and column position, measured in units of this item's span size
            val spanSize = layoutParams.spanSize.toFloat()
            val columns = lm.spanCount / spanSize
            val column = layoutParams.spanIndex / spanSize

            // With spanCount 4 and span size 2 there are 2 columns; column 0 gets left = insetSize
            // and right = insetSize/2, and column 1 gets left = insetSize/2 and right = insetSize.
            val currentLeftPaddingPct = (columns - column) / columns

            val left = (currentLeftPaddingPct * insetSize).toInt()
            val right = ((column + 1) / columns * insetSize).toInt()

            outRect.left = left
            outRect.right = right
            outRect.bottom = insetSize
        }
    }
}
