/*
 * Shows a header (product logo, title, description and call-to-action text) above a horizontal
 * RecyclerView of banner cards, and reports which cards are on screen. Construction inflates the
 * layout, creates the adapter and scroll listener, then applies any XML attributes. bindData fills
 * the header, stores the click and visibility listeners, and refills the shared item list. After
 * each data change, and whenever scrolling comes to rest, the first and last visible positions and
 * how much of each shows are measured in a posted runnable and passed to the stored listener.
 */
package com.obvaria.asphalt.shuffle.groupedbanner

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.getScreenWidth
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpInt
import android.widget.ImageView
import android.widget.TextView

class GroupedBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private lateinit var adapter: GroupedBannerAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Scratch rectangle reused on every measurement: getVisibilityPercent fills it, and the two
     * viewIsPartiallyHidden helpers read it, so they must run right after that fill.
     */
    private val currentViewRect = Rect()
    private val glideRequestManager: RequestManager = Glide.with(context)
    /**
     * The same list object is given to the adapter at construction, so new data is written into it
     * with clear and addAll rather than by assigning a new list.
     */
    private var groupedBannerItemData: MutableList<GroupedBannerItemData> = mutableListOf()
    /**
     * Set by bindData; while it is null, visibility is still measured but the result is dropped.
     */
    private var visibleItemListener: (VisibleItems.() -> Unit)? = null

    init {
        orientation = VERTICAL
        val view = LayoutInflater.from(context).inflate(R.layout.asphalt_shuffle_grouped_banner, this, true)
        // Must run before the attribute block below, because the setters it calls look up inflated
        // views.
        getViewRef(view)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.GroupedBanner,
                0,
                0
            )
            with(typedArray) {
                // A result of 0 means the attribute is absent, so the logo from the layout is
                // kept.
                val productLogo = getResourceId(R.styleable.GroupedBanner_product_logo_drawable, 0)
                if (productLogo != 0) setProductLogo(productLogo)
                getString(R.styleable.GroupedBanner_card_title)?.let { value -> setCardTitle(value) }
                getString(R.styleable.GroupedBanner_card_description)?.let { value ->
                    setCardDescription(
                        value
                    )
                }
                getString(R.styleable.GroupedBanner_cta_text)?.let { value -> setCtaText(value) }
                recycle()
            }
            invalidate()
        }
    }

    /**
     * Integer percent of the view's width that shows. For a width of 400 px with the left edge
     * clipped at 100, this gives (400 - 100) * 100 / 400 = 75. With the right edge cut at 300, it
     * gives 100 * 300 / 400 = 75. Integer division truncates the result.
     */
    private fun getVisibilityPercent(currentView: View): Int {
        currentView.getLocalVisibleRect(currentViewRect)
        val width = currentView.width
        return if (viewIsPartiallyHiddenAtLeft()) {
            // view is partially hidden behind the left edge of the screen
            (width - currentViewRect.left) * 100 / width
        } else if (viewIsPartiallyHiddenAtRight(width)) {
            // view is partially hidden behind the right edge of the screen
            100 * currentViewRect.right / width
        } else {
            100
        }
    }

    private fun setLayoutManagerAndAdapter(view: View) {
        adapter = GroupedBannerAdapter(
            groupedBannerItemData,
            glideRequestManager,
            getItemWidth(),
            getItemHeight()
        )
        linearLayoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_grouped_image).apply {
            layoutManager = linearLayoutManager
            adapter = this@GroupedBanner.adapter
        }
        // Reports only when the state becomes idle, so a fling yields one report at its settled
        // position rather than one per frame.
        findViewById<RecyclerView>(R.id.rv_grouped_image).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerSnap: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerSnap, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    invokeItemVisibilityListener()
            }
        })
    }

    fun addGroupedBannerItemData(data: List<GroupedBannerItemData>) {
        groupedBannerItemData.clear()
        groupedBannerItemData.addAll(data)
        adapter.notifyDataSetChanged()
        // Reports visibility for the new contents; the measuring itself is deferred by post.
        invokeItemVisibilityListener()
    }

    fun bindData(
        data: GroupedBannerData,
        ctaClickListener: (() -> Unit)? = null,
        cardClickListener: ((Int) -> Unit)? = null,
        visibleItemListener: (VisibleItems.() -> Unit)? = null,
    ) {
        // A logo URL loads through Glide with the resource id as the error image; an id alone is
        // shown directly; no logo data hides the view.
        data.headerData.productLogoData?.let { productLogoData ->
            productLogoData.productLogoUrl?.let { logoUrl ->
                setProductLogo(logoUrl, productLogoData.productLogoId)
            } ?: setProductLogo(productLogoData.productLogoId)
        } ?: findViewById<ImageView>(R.id.iv_product_logo).makeGone()
        setCardTitle(data.headerData.cardTitle)
        data.headerData.cardDescription?.let(::setCardDescription)
            ?: findViewById<TextView>(R.id.tv_card_desc).makeGone()
        data.headerData.ctaText?.let {
            setCtaText(it)
            // The click listener is attached only when CTA text exists; otherwise the CTA is
            // hidden.
            setCtaClickListener(ctaClickListener)
        } ?: findViewById<TextView>(R.id.tv_cta).makeGone()
        setCardItemClickListener(cardClickListener)
        // Stored before addGroupedBannerItemData so that the first visibility report goes to this
        // listener.
        this.visibleItemListener = visibleItemListener
        addGroupedBannerItemData(data.groupedBannerItemData)
    }

    fun setCardDescription(cardDescription: String) {
        findViewById<TextView>(R.id.tv_card_desc).apply {
            makeVisible()
            text = cardDescription
        }
    }

    fun setCtaText(ctaText: String) {
        findViewById<TextView>(R.id.tv_cta).apply {
            makeVisible()
            text = ctaText
        }
    }

    fun setProductLogo(@DrawableRes productLogoId: Int) {
        findViewById<ImageView>(R.id.iv_product_logo).apply {
            // Cancels any earlier URL load so that it cannot replace this resource when it
            // finishes.
            glideRequestManager.clear(this)
            makeVisible()
            setImageResource(productLogoId)
        }
    }

    fun setProductLogo(productLogo: Drawable) {
        findViewById<ImageView>(R.id.iv_product_logo).apply {
            makeVisible()
            setImageDrawable(productLogo)
        }
    }

    /**
     * Shows the placeholder while loading and the drawable for productLogoId if the load fails.
     */
    fun setProductLogo(productLogoUrl: String, @DrawableRes productLogoId: Int) {
        findViewById<ImageView>(R.id.iv_product_logo).apply {
            makeVisible()
            glideRequestManager.load(productLogoUrl)
                .placeholder(R.drawable.asphalt_image_placeholder)
                .error(
                    ContextCompat.getDrawable(
                        this@GroupedBanner.context,
                        productLogoId
                    )
                )
                .into(this)
        }
    }

    /**
     * Cards are half as tall as they are wide. If getScreenWidth gives 1080 and the margin comes
     * to 144, the width is 936 and the height 468.
     */
    private fun getItemHeight(): Int = (getItemWidth() / 2)

    private fun getItemWidth(): Int {
        val screenWidth = resources.getScreenWidth()
        val marginHorizontal = 48f.toDpInt(context)
        return (screenWidth - marginHorizontal)
    }

    private fun getViewRef(view: View) {
        setLayoutManagerAndAdapter(view)
    }

    private fun getVisibleItemPosition(callback: GroupedBanner.VisibleItems.() -> Unit) {
        // Runs later on the view's message queue, so layout from a data change or scroll can
        // finish first. If either the first or last view is missing, such as with an empty list,
        // no callback is made.
        findViewById<RecyclerView>(R.id.rv_grouped_image).post {
            val firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            val firstView = linearLayoutManager.findViewByPosition(firstItemPosition)
            val lastTtemPosition = linearLayoutManager.findLastVisibleItemPosition()
            val lastView = linearLayoutManager.findViewByPosition(lastTtemPosition)
            if (firstView != null && lastView != null) {
                val firstItemVisibilityPercent = getVisibilityPercent(firstView)
                val lastItemVisibilityPercent = getVisibilityPercent(lastView)
                callback(
                    VisibleItems(
                        firstItemPosition,
                        firstItemVisibilityPercent,
                        lastTtemPosition,
                        lastItemVisibilityPercent
                    )
                )
            }
        }
    }

    private fun invokeItemVisibilityListener() {
        getVisibleItemPosition {
            visibleItemListener?.invoke(this)
        }
    }

    /**
     * A positive left edge of the local visible rect means part of the view lies beyond the left
     * edge.
     */
    private fun viewIsPartiallyHiddenAtLeft() = currentViewRect.left > 0

    private fun viewIsPartiallyHiddenAtRight(width: Int): Boolean {
        // A right edge from 1 to width - 1 means the view is cut on the right; right == width
        // means it is fully shown.
        return currentViewRect.right in 1 until width
    }

    fun setCardItemClickListener(listener: ((Int) -> Unit)?) {
        adapter.setCardItemClickListener(listener)
    }

    fun setCardTitle(cardTitle: String) {
        findViewById<TextView>(R.id.tv_card_title).text = cardTitle
    }

    fun setCtaClickListener(listener: (() -> Unit)? = null) {
        // Clicks go through DebounceClickListener; with a null listener they do nothing.
        findViewById<TextView>(R.id.tv_cta).setOnClickListener(object : DebounceClickListener() {
            override fun doClick(v: View) {
                listener?.invoke()
            }
        })
    }

    /**
     * Adapter positions of the first and last visible cards, each paired with an integer percent
     * in 0..100 of its width that shows.
     */
    data class VisibleItems(
        val firstItemPosition: Int,
        val firstItemVisibilityPercent: Int,
        val lastItemPosition: Int,
        val lastItemVisibilityPercent: Int,
    )
}
