/*
 * Adds horizontal gaps between the items of a horizontal LinearLayoutManager list and draws one
 * divider centred in the gap after the first item. getItemOffsets splits each gap in half between
 * the two neighbours: the gap between items 0 and 1 totals spacing, and later gaps total
 * endSpacing. onDrawOver places the divider in that first gap only while item 0 is on screen.
 */
package app.support

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpacingDecoration(
    @JvmField val divider: Drawable?,
    @JvmField val spacing: Int,
    @JvmField val endSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Offsets need an adapter and a horizontal LinearLayoutManager. Any other setup throws
        // IllegalStateException during layout.
        val adapter: RecyclerView.Adapter<*> = parent.adapter ?: throw IllegalStateException()
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: throw IllegalStateException()

        if (layoutManager.orientation != LinearLayoutManager.HORIZONTAL) {
            throw IllegalStateException()
        }

        val position = parent.getChildAdapterPosition(view)
        // Take spacing 16 and endSpacing 8: item 0 gets right 8, item 1 gets left 8 and right 4,
        // middle items get 4 on each side, and the last gets left 4. With exactly two items, item
        // 1 takes the position 1 branch.
        if (position == 0) {
            outRect.right = spacing / 2
        } else if (position == 1) {
            outRect.left = spacing / 2
            outRect.right = endSpacing / 2
        } else if (position == adapter.itemCount - 1) {
            outRect.left = endSpacing / 2
        } else {
            outRect.left = endSpacing / 2
            outRect.right = endSpacing / 2
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        val childCount = parent.childCount

        // A null divider counts as zero size and nothing is drawn, though the loop still searches
        // for item 0.
        val dividerWidth = divider?.intrinsicWidth ?: 0
        val dividerHeight = divider?.intrinsicHeight ?: 0

        // Iterate over each child view
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)

            // Check if the current item is at position 0
            if (childPosition == 0) {
                // The divider is centred on the first gap's midpoint, child.right + spacing / 2,
                // and extends half its width each way.
                val left = child.right + spacing / 2 - dividerWidth / 2
                val right = child.right + spacing / 2 + dividerWidth / 2

                // Calculate top and bottom positions
                val top = child.top + (child.height - dividerHeight) / 2
                val bottom = top + dividerHeight


                divider?.let {
                    it.setBounds(left, top, right, bottom)
                    it.draw(canvas)
                }

                // We have drawn the divider, no need to continue
                break
            }
        }
    }
}
