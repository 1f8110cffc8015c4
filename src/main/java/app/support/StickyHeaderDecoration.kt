package app.support

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter

class StickyHeaderDecoration(callback: suspend () -> Int) : RecyclerView.ItemDecoration() {

    val host: suspend () -> Int = callback
    var recyclerView: RecyclerView? = null

    /** Registered on the list's adapter: any change to its items makes the header be found and bound again. */
    val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = resetStickyState()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = resetStickyState()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = resetStickyState()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = resetStickyState()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = resetStickyState()
    }
    var headerView: View? = null
    var headerLayoutRes = -1

    // the header view must be bound, measured and laid out again
    var needsLayout = true
    var stickyPosition = -1

    // the header above the first visible item must be searched again
    var searchPending = true

    // first visible position used by the last search
    private var searchedPosition = -1

    // set by a reset until the next draw
    var pendingReset = false

    /**
     * Resets made before the next draw are no-ops. onDrawOver clears pendingReset only at its end.
     */
    fun resetStickyState() {
        if (pendingReset) {
            return
        }

        stickyPosition = -1
        searchPending = true
        pendingReset = true
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With an empty list nothing is drawn, and a pending reset stays set.
        val firstChild: View = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(firstChild)
        // Skips frames where the first child has no adapter position yet.
        if (position == -1) return

        LogHub.verbose("firstChild: ${firstChild} - position: ${position}")

        // The adapter must be a GroupAdapter, or the cast throws.
        val consumerImpl: GroupAdapter<*> = parent.adapter as GroupAdapter<*>
        // isStickyHeader: returns true if firstChild is sticky header
        val shouldHideSticky = isStickyHeader(firstChild, parent) && position == 0 && firstChild.top > 0

        // position of the header that belongs to the first visible item
        var nextHeader = if (isStickyHeader(firstChild, parent)) {
            position
        }
        else if (searchPending || position != searchedPosition) {
            // The backward search runs once per reset, scroll-up or change of the first visible
            // item, and later frames reuse
            // stickyPosition. For example, with first visible item 7 and headers at 0 and 4, the
            // result is 4. With no header above, the result is -1 and nothing is drawn.
            searchPending = false
            searchedPosition = position

            // this will give us visible offset
            val offset = parent.getChildAdapterPosition(firstChild)

            // search backwards for the nearest header
            (offset
                .downTo(0))
                .firstOrNull { headerPosition ->
                    consumerImpl
                        .getItem(headerPosition)
                        .let { it.extras.containsKey("IsStickyHeader") && it.extras["IsStickyHeader"] == true }
                }
                ?: -1
        } else stickyPosition

        // Only the next frame searches again. This frame still draws nextHeader.
        if (position < stickyPosition) {
            // scrolled above the current header,
            // so the previous header has to be
            // searched again
            searchPending = true
        }

        // The header is hidden while the first header is item 0 and still below the top edge, so
        // it is not drawn twice.
        if (nextHeader != -1 && shouldHideSticky == false) {
            val header = consumerImpl.getItem(nextHeader)
            val headerViewType = header.getLayout()

            // only inflate our header when we have a different
            // layout
            if (headerView == null || headerLayoutRes != headerViewType) {
                // One inflated view is reused, and it is replaced only when the header layout
                // changes.
                headerLayoutRes = headerViewType
                val layoutInflater = LayoutInflater.from(parent.context)
                // assign this view to our headerView
                headerView = layoutInflater.inflate(headerViewType, parent, false)
                needsLayout = true
            }

            // assign to a local variable
            val headerView = headerView ?: throw IllegalStateException()

            if (stickyPosition != nextHeader) {
                stickyPosition = nextHeader
                needsLayout = true
            }

            if (needsLayout) {
                // show the date on header
                // The item at stickyPosition must be a DateHeaderItem. Otherwise the cast throws.
                val sticky = consumerImpl.getItem(stickyPosition) as DateHeaderItem
                sticky.bindViewHolder(ItemHeaderDateBinding.bind(headerView))
                val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
                // The width is fixed to the list width minus padding. The height is unbounded so
                // the header keeps its own height.
                val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
                val childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.paddingLeft + parent.paddingRight,
                    headerView.layoutParams.width)
                val childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.paddingTop + parent.paddingBottom,
                    headerView.layoutParams.height)
                // measure and layout
                headerView.measure(childWidth, childHeight)
                // The header is laid out at the origin, so it is drawn at the list's top edge
                // whatever the scroll.
                headerView.layout(0, 0,
                    headerView.measuredWidth,
                    headerView.measuredHeight)

                needsLayout = false
            }

            canvas.save()
            canvas.translate(0f, 0f)

            // draw
            headerView.draw(canvas)
            canvas.restore()
        }

        pendingReset = false
    }

    companion object {
        // key to STICKY HEADER
        const val IS_STICKY_HEADER = "IsStickyHeader"

        /**
         * Checks whether the item of the child's view holder is marked
         * as a sticky header: its extras map [IS_STICKY_HEADER] to true.
         */
        fun isStickyHeader(viewChild: View, rv: RecyclerView): Boolean {
            // Every child's holder must be a ListItemViewHolder. A missing key or a non-true value
            // counts as not sticky.
            return (rv.getChildViewHolder(viewChild) as ListItemViewHolder)
                .let {
                    if (it.item.extras.containsKey(StickyHeaderDecoration.IS_STICKY_HEADER))
                        it.item.extras[StickyHeaderDecoration.IS_STICKY_HEADER] == true
                    else
                        false
                }
        }
    }

    interface Host
}
