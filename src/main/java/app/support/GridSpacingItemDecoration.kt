package app.support

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the cells of a grid: [horizontalSpacing] between columns, [verticalSpacing]
 * between rows, none on the outer edges. With [isHorizontal] the grid scrolls sideways, so the
 * spans are rows and the two spacings trade places.
 */
class GridSpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val isHorizontal: Boolean = false,
) : RecyclerView.ItemDecoration() {

    constructor(context: Context, spacing: Int, isHorizontal: Boolean) : this(spacing, spacing, isHorizontal)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val span = position % spanCount
        val acrossSpacing = if (isHorizontal) verticalSpacing else horizontalSpacing
        val alongSpacing = if (isHorizontal) horizontalSpacing else verticalSpacing
        // Each cell gives up an equal share of the inner gaps, so all columns keep the same width.
        val start = span * acrossSpacing / spanCount
        val end = acrossSpacing - (span + 1) * acrossSpacing / spanCount
        val before = if (position >= spanCount) alongSpacing else 0
        if (isHorizontal) outRect.set(before, start, 0, end) else outRect.set(start, before, end, 0)
    }
}
