/*
 * Shows a card with a header (optional logo, title, optional description, optional call-to-action)
 * above a horizontal RecyclerView of video items, and reports which items are on screen and how
 * much of each is showing. bindData fills the header, replaces the item list, and then creates the
 * adapter and layout manager on the first bind or swaps the adapter's listeners on later binds.
 * The same list object is shared with the adapter, so it is changed in place and followed by a
 * notify. Visibility is measured in a posted runnable after each list update and whenever a scroll
 * comes to rest.
 */
package com.obvaria.asphalt.shuffle.videocard

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.getScreenWidth
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpInt
import android.widget.ImageView
import android.widget.TextView

public class GroupedVideoCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Handed to the adapter by reference when the adapter is created and never reassigned, so
     * clear and addAll here are what the adapter displays after a notify.
     */
    private val videoCardDataList = mutableListOf<VideoCardData>()
    private val glideRequestManager = Glide.with(context)
    /**
     * Scratch rectangle filled by getVisibilityPercent; the two viewIsPartiallyHidden helpers read
     * it, so they only mean something right after getLocalVisibleRect has run there.
     */
    private val currentViewRect = Rect()
    /**
     * Set only in the first setLayoutManagerAndAdapter call; the posted visibility check tests
     * isInitialized so that earlier measurements do nothing.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var adapter: GroupedVideoCardAdapter? = null
    /**
     * Read at the moment the posted measurement runs, not when it is scheduled, so a listener
     * assigned at the end of bindData still gets the result of the measurement that
     * addGroupedVideoCardItemData scheduled earlier in that call.
     */
    private var visibleItemListener: ((VisibleItems) -> Unit)? = null

    /**
     * Adapter positions of the first and last visible items, with the percentage (0 to 100,
     * integer) of each item's width that is on screen.
     */
    data class VisibleItems(
        val firstItemPosition: Int,
        val firstItemVisibilityPercent: Int,
        val lastItemPosition: Int,
        val lastItemVisibilityPercent: Int
    )

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.asphalt_shuffle_grouped_video_card, this, true)
        /**
         * attrs is null when the view is built in code, and then no XML attributes are applied.
         */
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.GroupedVideoCard,
                    0,
                    0
                )

            typedArray.getResourceId(R.styleable.GroupedVideoCard_product_logo_drawable, 0)
                .let {
                    // getResourceId returns the default 0 when the attribute is absent, so 0 means
                    // no logo was given.
                    if (it != 0) {
                        setProductLogo(it)
                    }
                }
            typedArray.getString(R.styleable.GroupedVideoCard_card_title)?.let {
                setCardTitle(it)
            }
            typedArray.getString(R.styleable.GroupedVideoCard_card_description)?.let {
                setCardDescription(it)
            }
            typedArray.getString(R.styleable.GroupedVideoCard_cta_text)?.let {
                setCtaText(it)
            }

            typedArray.recycle()
            invalidate()
        }
    }

    public fun bindData(
        data: GroupedVideoCardData,
        ctaClickedListener: (() -> Unit)? = null,
        cardClickListener: ((Int) -> Unit)? = null,
        actionItem1ClickListener: ((Int) -> Unit)? = null,
        actionItem2ClickListener: ((Int) -> Unit)? = null,
        actionItem3ClickListener: ((Int) -> Unit)? = null,
        visibleItemListener: ((VisibleItems) -> Unit)? = null
    ) {
        // A logo URL takes priority and productLogoId serves as its error fallback; with no URL
        // the id is shown directly; with no logo data the view is hidden.
        if (data.headerData.productLogoData != null) {
            if (data.headerData.productLogoData.productLogoUrl != null) {
                setProductLogo(
                    data.headerData.productLogoData.productLogoUrl,
                    data.headerData.productLogoData.productLogoId
                )
            } else {

                // check for product logo icon
                setProductLogo(data.headerData.productLogoData.productLogoId)
            }
        } else {

            // product logo is optional
            findViewById<ImageView>(R.id.iv_product_logo).makeGone()
        }

        setCardTitle(data.headerData.cardTitle)

        if (data.headerData.cardDescription != null) {
            setCardDescription(data.headerData.cardDescription)
        } else {
            findViewById<TextView>(R.id.tv_card_desc).makeGone()
        }

        // The CTA click listener is attached only when CTA text exists.
        if (data.headerData.ctaText != null) {
            setCtaText(data.headerData.ctaText)
            setCtaClickListener(ctaClickedListener)
        } else {
            findViewById<TextView>(R.id.tv_cta).makeGone()
        }

        // The data goes in before the adapter exists on the first bind, so its notify is skipped
        // and the new adapter is built over the already filled list.
        addGroupedVideoCardItemData(data = data.videoCardDataList)
        setLayoutManagerAndAdapter(
            cardClickListener,
            actionItem1ClickListener,
            actionItem2ClickListener,
            actionItem3ClickListener
        )
        this.visibleItemListener = visibleItemListener
    }

    public fun setCardDescription(cardDescription: String) {
        findViewById<TextView>(R.id.tv_card_desc).makeVisible()
        findViewById<TextView>(R.id.tv_card_desc).text = cardDescription
    }

    public fun setCardTitle(cardTitle: String) {
        findViewById<TextView>(R.id.tv_card_title).text = cardTitle
    }

    public fun setCtaText(ctaText: String) {
        findViewById<TextView>(R.id.tv_cta).makeVisible()
        findViewById<TextView>(R.id.tv_cta).text = ctaText
    }

    public fun setProductLogo(productLogo: Drawable) {
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
        findViewById<ImageView>(R.id.iv_product_logo).setImageDrawable(productLogo)
    }

    public fun setProductLogo(productLogoUrl: String, productLogoId: Int) {
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
        glideRequestManager
            .load(productLogoUrl)
            .placeholder(R.drawable.asphalt_image_placeholder)
            .error(ContextCompat.getDrawable(context, productLogoId))
            .into(findViewById<ImageView>(R.id.iv_product_logo))
    }

    /**
     * Clearing the Glide target cancels any earlier URL load, which could otherwise finish later
     * and replace this resource image.
     */
    private fun setProductLogo(productLogoResId: Int) {
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
        glideRequestManager.clear(findViewById<ImageView>(R.id.iv_product_logo))
        findViewById<ImageView>(R.id.iv_product_logo).setImageResource(productLogoResId)
    }

    /**
     * Has no effect until bindData has created the adapter.
     */
    public fun setCardItemClickListener(cardClickListener: ((Int) -> Unit)?) {
        adapter?.setCardClickListener(cardClickListener)
    }

    public fun setCtaClickListener(ctaClickedListener: (() -> Unit)? = null) {
        // DebounceClickListener wraps the callback; a null ctaClickedListener still installs a
        // listener that does nothing.
        findViewById<TextView>(R.id.tv_cta).setOnClickListener(object : DebounceClickListener() {
            override fun doClick(v: View) {
                ctaClickedListener?.invoke()
            }
        })
    }

    /**
     * Each item is the screen width minus 48dp; for example, 1080px at density 3 gives 1080 - 144
     * = 936px.
     */
    private fun getItemWidth() = resources.getScreenWidth() - 48f.toDpInt(context)

    private fun setLayoutManagerAndAdapter(
        cardClickListener: ((Int) -> Unit)? = null,
        actionItem1ClickListener: ((Int) -> Unit)? = null,
        actionItem2ClickListener: ((Int) -> Unit)? = null,
        actionItem3ClickListener: ((Int) -> Unit)? = null
    ) {
        // On later binds the existing adapter is kept; its listeners are replaced and it is
        // notified again because the data was swapped just before.
        if (adapter != null) {
            adapter?.apply {
                setCardClickListener(cardClickListener)
                setActionItem1ClickListener(actionItem1ClickListener)
                setActionItem2ClickListener(actionItem2ClickListener)
                setActionItem3ClickListener(actionItem3ClickListener)
                notifyDataSetChanged()
            }
        } else {
            adapter = GroupedVideoCardAdapter(
                videoCardDataList,
                getItemWidth(),
                cardClickListener,
                actionItem1ClickListener,
                actionItem2ClickListener,
                actionItem3ClickListener
            )
            linearLayoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.rv_grouped_video_card).layoutManager = linearLayoutManager
            findViewById<RecyclerView>(R.id.rv_grouped_video_card).adapter = adapter
            // Reached only once, when the adapter is first created, so only one scroll listener is
            // ever registered.
            findViewById<RecyclerView>(R.id.rv_grouped_video_card).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(rv, newState)
                    // Visibility is reported only when scrolling settles, not on every scrolled
                    // frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        invokeItemVisibilityListener()
                    }
                }
            })
        }
    }

    /**
     * Can be called before bindData; then the list is filled but nothing is notified, and the
     * posted measurement returns because the layout manager is not set yet.
     */
    public fun addGroupedVideoCardItemData(data: List<VideoCardData>) {
        videoCardDataList.clear()
        videoCardDataList.addAll(data)
        adapter?.notifyDataSetChanged()
        invokeItemVisibilityListener()
    }

    private fun invokeItemVisibilityListener() {
        getVisibleItemPosition {
            visibleItemListener?.invoke(it)
        }
    }

    private fun getVisibleItemPosition(callback: (VisibleItems) -> Unit) {
        // Posting defers the measurement until after the pending layout pass, so positions reflect
        // the data just set.
        findViewById<RecyclerView>(R.id.rv_grouped_video_card).post(object : Runnable {
            override fun run() {
                if (!::linearLayoutManager.isInitialized) return
                val firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                // With an empty list the positions are NO_POSITION, findViewByPosition returns
                // null, and the callback is not called.
                val firstItemView = linearLayoutManager.findViewByPosition(firstItemPosition)
                val lastItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                val lastItemView = linearLayoutManager.findViewByPosition(lastItemPosition)
                if (firstItemView != null && lastItemView != null) {
                    val firstItemVisibilityPercent = getVisibilityPercent(firstItemView)
                    val lastItemVisibilityPercent = getVisibilityPercent(lastItemView)
                    callback.invoke(
                        VisibleItems(
                            firstItemPosition,
                            firstItemVisibilityPercent,
                            lastItemPosition,
                            lastItemVisibilityPercent
                        )
                    )
                }
            }
        })
    }

    /**
     * A positive left edge in the view's own coordinates means its left part is clipped off
     * screen.
     */
    private fun viewIsPartiallyHiddenAtLeft() = currentViewRect.left > 0

    /**
     * A right edge below the full width, but above zero, means the right part is clipped; right
     * equal to width counts as fully shown.
     */
    private fun viewIsPartiallyHiddenAtRight(width: Int) =
        (currentViewRect.right in 1 until width)

    /**
     * The left check is made first; for example, width 900 with left 300 gives (900 - 300) * 100 /
     * 900 = 66, and width 900 with right 450 gives 50, using integer division.
     */
    private fun getVisibilityPercent(currentView: View): Int {
        val percentage: Int
        currentView.getLocalVisibleRect(currentViewRect)
        val width: Int = currentView.width
        percentage = when {
            viewIsPartiallyHiddenAtLeft() -> ((width - currentViewRect.left) * 100 / width)
            viewIsPartiallyHiddenAtRight(width) -> {
                (currentViewRect.right * 100 / width)
            }
            else -> 100
        }
        return percentage
    }
}
