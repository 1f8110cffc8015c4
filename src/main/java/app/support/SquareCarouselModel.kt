/*
 * A horizontal carousel list item that pages one card at a time through items held in a Groupie
 * adapter. Paging uses a PagerSnapHelper that initializeViewBinding attaches, and bind and
 * findSnapPosition later read it back through onFlingListener. The items sit in a Section wrapped
 * by InfiniteGroupWrapper, so positions near the wrapper's middle can scroll both ways. unbind
 * saves the snapped page as currentPosition, and the next bind scrolls back to it.
 */
package app.support

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Section
import com.telvazo.android.R
import com.telvazo.common.views.circleindicator.CyclicRecyclerViewCircleIndicator

class SquareCarouselModel(items: ArrayList<ExploreEventItem>) : BaseListItem<CarouselBinding>(2131558932L) {

    companion object {
        @JvmStatic
        fun findSnapPosition(recycler: RecyclerView): Int {
            // Yields NO_POSITION when the fling listener is not a PagerSnapHelper, there is no
            // layout manager or nothing is snapped. Otherwise it gives the snapped view's adapter
            // position.
            val flingListener = recycler.onFlingListener
            val snapHelper = if (flingListener is PagerSnapHelper) {
                flingListener
            } else {
                null
            }

            return if (snapHelper == null) {
                RecyclerView.NO_POSITION
            } else {
                val layoutManger = recycler.layoutManager ?: return RecyclerView.NO_POSITION
                val snapView = snapHelper.findSnapView(layoutManger) ?: return RecyclerView.NO_POSITION
                layoutManger.getPosition(snapView)
            }
        }
    }
    val adapter = GroupAdapter<ListItemViewHolder>()
    @JvmField val wrapperAdapter: InfiniteGroupWrapper
    @JvmField var items: List<ExploreEventItem> = items
    val scrollListener: PagerScrollListener
    @JvmField var currentPosition: Int

    init {
        val section = Section()
        // The wrapper, not the section, goes into the adapter, so adapter positions are the
        // wrapper's positions.
        wrapperAdapter = InfiniteGroupWrapper(section)
        adapter.add(wrapperAdapter)
        section.update(this.items)
        scrollListener = PagerScrollListener(this)
        // NO_POSITION is negative, so the first bind starts at the wrapper's middle.
        currentPosition = RecyclerView.NO_POSITION
    }

    override fun unbind(holder: ItemViewHolder<CarouselBinding>) {
        holder.unbind()
        val snapPosition = findSnapPosition((holder.binding as CarouselBinding).carouselRecycler)
        if (snapPosition != RecyclerView.NO_POSITION) {
            // Maps the snapped position back near the middle. With a middle of 1000 and 3 items,
            // snap 1004 gives 1004 % 3 = 2, so position 1002 is stored. An empty item list throws
            // ArithmeticException here.
            currentPosition = wrapperAdapter.getMiddlePosition() + (snapPosition % items.size)
        }
        (holder.binding as CarouselBinding).carouselRecycler.removeOnScrollListener(scrollListener)
    }

    override fun bind(viewBinding: CarouselBinding, position: Int) {
        viewBinding as CarouselBinding
        val snapHelper = viewBinding.carouselRecycler.onFlingListener
        // Relies on initializeViewBinding having attached a PagerSnapHelper; any other fling
        // listener throws ClassCastException.
        val pagerSnapHelper = snapHelper as PagerSnapHelper
        viewBinding.carouselRecycler.adapter = adapter
        viewBinding.carouselIndicator.attach(viewBinding.carouselRecycler, pagerSnapHelper, items.size)
        if (currentPosition < 0) {
            currentPosition = wrapperAdapter.getMiddlePosition()
        }
        // Removing before adding keeps a single registration when the same recycler is bound
        // repeatedly.
        viewBinding.carouselRecycler.removeOnScrollListener(scrollListener)
        viewBinding.carouselRecycler.addOnScrollListener(scrollListener)
        val fallbackPosition = 0
        val scrollTo = if (currentPosition < 0) fallbackPosition else currentPosition
        currentPosition = scrollTo
        viewBinding.carouselRecycler.scrollToPosition(scrollTo)
    }

    override fun initializeViewBinding(view: View): CarouselBinding {
        // Each required view is looked up by id; a missing one throws with its resource name. The
        // root must be a LinearLayout.
        val pagerIndicator = ViewFinder2.findView(R.id.carousel_indicator, view) as CyclicRecyclerViewCircleIndicator? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.carousel_indicator)}")
        val recycler = ViewFinder2.findView(R.id.carousel_recycler, view) as RecyclerView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.carousel_recycler)}")

        val binding = CarouselBinding(view as LinearLayout, pagerIndicator, recycler)

        with(binding.carouselRecycler) {
            val layoutManager1 = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.layoutManager = layoutManager1
            val pagerSnapHelper = PagerSnapHelper()
            // This attachment sets the recycler's onFlingListener, which bind casts and
            // findSnapPosition inspects.
            pagerSnapHelper.attachToRecyclerView(binding.carouselRecycler)
        }

        return binding
    }

    override fun getLayout(): Int = R.layout.item_square_carousel
}
