/*
 * A vertical LinearLayout that inflates a header (product logo, title, description,
 * call-to-action) above a horizontal RecyclerView of grouped items. Header values come from XML
 * attributes at construction time or from bindData. bindData shows or hides each header view,
 * stores the click and visibility listeners, and then replaces the item list. The adapter holds
 * the same list that this view clears and refills. Each time the data is replaced or scrolling
 * settles, a posted task reports the first and last completely visible positions to the stored
 * listener.
 */
package com.obvaria.asphalt.shuffle.groupedcarousel

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpInt

class GroupedCarousel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * The adapter receives this exact list object, so new data must be cleared and added in place;
     * reassigning the field would leave the adapter showing the old list.
     */
    private var groupedCarouselItemData: MutableList<GroupedCarouselItemData> =
        mutableListOf()
    private lateinit var adapter: GroupedCarouselAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Declared before init, so it is already initialised when init builds the adapter through
     * getViewRef.
     */
    private val glideRequestManager = Glide.with(context)
    /**
     * Null until bindData sets it, so visibility reports produced before that are dropped.
     */
    private var visibleItemListener: ((GroupedCarousel.VisibleItems) -> Unit)? = null

    init {
        orientation = VERTICAL
        // attachToRoot is true, so the inflated children belong to this layout and the later
        // findViewById calls on this view can find them.
        val view = LayoutInflater.from(context).inflate(R.layout.asphalt_shuffle_grouped_carousel, this, true)
        getViewRef(view)
        attrs?.let {
            val groupedCarouselAttributes = context.obtainStyledAttributes(
                it,
                R.styleable.GroupedCarousel,
                0, 0
            )

            val productLogoDrawable =
                groupedCarouselAttributes.getResourceId(
                    R.styleable.GroupedCarousel_product_logo_drawable, 0
                )
            // A resource id of 0 means the attribute was absent, so the logo keeps its layout
            // default.
            if (productLogoDrawable != 0) {
                setProductLogo(productLogoDrawable)
            }

            groupedCarouselAttributes.getString(R.styleable.GroupedCarousel_card_title)?.let {
                setCardTitle(it)
            }

            groupedCarouselAttributes.getString(R.styleable.GroupedCarousel_card_description)
                ?.let {
                    setCardDescription(it)
                }

            groupedCarouselAttributes.getString(R.styleable.GroupedCarousel_cta_text)
                ?.let {
                    setCtaText(it)
                }
            // Recycled only after every attribute has been read, because reads after recycle are
            // not allowed.
            groupedCarouselAttributes.recycle()

            invalidate()
        }
    }

    private fun setLayoutManagerAndAdapter(view: View) {
        adapter = GroupedCarouselAdapter(groupedCarouselItemData, glideRequestManager)

        linearLayoutManager =
            LinearLayoutManager(view.context, HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_grouped_image).apply {
            layoutManager = linearLayoutManager
            adapter = this@GroupedCarousel.adapter
        }

        findViewById<RecyclerView>(R.id.rv_grouped_image).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Reports only once scrolling comes to rest, not on every intermediate scroll
                    // state.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        invokeItemVisibilityListener()
                    }
                }
            }
        )
    }

    private fun getViewRef(view: View) {
        setLayoutManagerAndAdapter(view)
    }

    private fun getVisibleItemPosition(callback: (GroupedCarousel.VisibleItems) -> Unit) {
        // Posting defers the query until the current work on the UI thread finishes, giving a
        // pending layout from notifyDataSetChanged a chance to run first. If no item is fully
        // visible, the layout manager returns RecyclerView.NO_POSITION (-1).
        findViewById<RecyclerView>(R.id.rv_grouped_image).post(
            object : Runnable {
                override fun run() {
                    callback(
                        VisibleItems(
                            firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition(),
                            lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                        )
                    )
                }
            }
        )
    }

    // Item height grows with the optional subtitle and the optional additional icon/info row.
    private fun determineItemHeight(groupedCarouselItemDetails: GroupedCarouselItemData) {
        // A single height is chosen from the first item's optional fields. For example, a blank
        // subtitle, icon 0 and blank info give 208dp. A subtitle plus a non-zero icon give 256dp.
        var height = 0
        when {
            groupedCarouselItemDetails.imageSubTitle.isBlank() && groupedCarouselItemDetails.additionalIconDrawable == 0 && groupedCarouselItemDetails.additionalInfo.isBlank() -> height =
                208F.toDpInt(context)
            !groupedCarouselItemDetails.imageSubTitle.isBlank() && groupedCarouselItemDetails.additionalIconDrawable == 0 && groupedCarouselItemDetails.additionalInfo.isBlank() -> height =
                228F.toDpInt(context)
            groupedCarouselItemDetails.imageSubTitle.isBlank() && (
                groupedCarouselItemDetails.additionalIconDrawable != 0 || !groupedCarouselItemDetails.additionalInfo.isBlank()
                ) -> height =
                236F.toDpInt(context)
            !groupedCarouselItemDetails.imageSubTitle.isBlank() && (
                groupedCarouselItemDetails.additionalIconDrawable != 0 || !groupedCarouselItemDetails.additionalInfo.isBlank()
                ) -> height =
                256F.toDpInt(context)
            else -> height = 208F.toDpInt(context)
        }
        // The same height is applied to every item in the adapter, not just the first one.
        adapter.setItemHeight(height)
    }

    fun addGroupedCarouselItemData(
        data: List<GroupedCarouselItemData>
    ) {
        // The height comes from the first item only. An empty list throws from first() here,
        // before the existing items are cleared.
        determineItemHeight(data.first())
        this@GroupedCarousel.groupedCarouselItemData.clear()
        this@GroupedCarousel.groupedCarouselItemData.addAll(data)
        // Triggers a full rebind, because the whole list may have changed.
        adapter.notifyDataSetChanged()
        invokeItemVisibilityListener()
    }

    fun setCardDescription(cardDescription: String) {
        findViewById<TextView>(R.id.tv_card_desc).apply {
            makeVisible()
            text = cardDescription
        }
    }
    fun setCardTitle(cardTitle: String) {
        findViewById<TextView>(R.id.tv_card_title).text = cardTitle
    }

    fun setCardItemClickListener(action: ((Int) -> Unit)?) {
        adapter.setCardItemClickListener(action)
    }

    fun setProductLogo(drawable: Int) {
        findViewById<ImageView>(R.id.iv_product_logo).apply {
            // Cancels any Glide load started by the URL overload, so that load cannot later
            // overwrite this resource image.
            glideRequestManager.clear(this)
            makeVisible()
            setImageResource(drawable)
        }
    }

    fun setProductLogo(
        productLogo: Drawable
    ) {
        findViewById<ImageView>(R.id.iv_product_logo).apply {
            makeVisible()
            setImageDrawable(productLogo)
        }
    }

    fun setProductLogo(
        productLogoUrl: String,
        errorDrawable: Int
    ) {
        findViewById<ImageView>(R.id.iv_product_logo).apply {
            makeVisible()
            // Shows the placeholder while the URL loads, and the errorDrawable resource if the
            // load fails.
            glideRequestManager
                .load(productLogoUrl)
                .placeholder(R.drawable.asphalt_image_placeholder)
                .error(ContextCompat.getDrawable(this@GroupedCarousel.context, errorDrawable))
                .into(this)
        }
    }

    fun setCtaText(ctaText: String) {
        findViewById<TextView>(R.id.tv_cta).apply {
            makeVisible()
            text = ctaText
        }
    }

    fun setCtaClickListener(action: (() -> Unit)? = null) {
        // A null action still installs a listener, but that listener does nothing when clicked.
        findViewById<TextView>(R.id.tv_cta).setOnClickListener(object : DebounceClickListener() {
            override fun doClick(v: View) {
                action?.invoke()
            }
        })
    }

    private fun invokeItemVisibilityListener() {
        getVisibleItemPosition {
            visibleItemListener?.invoke(it)
        }
    }

    fun bindData(
        data: GroupedCarouselData,
        ctaClickAction: (() -> Unit)? = null,
        itemClickAction: ((Int) -> Unit)? = null,
        visibleItemListener: ((GroupedCarousel.VisibleItems) -> Unit)? = null
    ) {
        // If a URL is present, it is loaded and productLogoId serves as the error image. Otherwise
        // productLogoId is shown directly. If there is no logo data, the logo view is hidden.
        data.headerData.productLogoData?.let { logoData ->
            logoData.productLogoUrl?.let {
                setProductLogo(it, logoData.productLogoId)
            } ?: setProductLogo(logoData.productLogoId)
        } ?: findViewById<ImageView>(R.id.iv_product_logo).makeGone()

        setCardTitle(data.headerData.cardTitle)

        data.headerData.cardDescription?.let {
            setCardDescription(it)
        } ?: findViewById<TextView>(R.id.tv_card_desc).makeGone()

        // The CTA click listener is attached only when CTA text exists. Otherwise the button is
        // hidden and keeps any earlier listener.
        data.headerData.ctaText?.let {
            setCtaText(it)
            setCtaClickListener(ctaClickAction)
        } ?: findViewById<TextView>(R.id.tv_cta).makeGone()

        setCardItemClickListener(itemClickAction)
        // Stored before the items are added, so the visibility report from
        // addGroupedCarouselItemData reaches the new listener.
        this@GroupedCarousel.visibleItemListener = visibleItemListener

        addGroupedCarouselItemData(data = data.groupedCarouselItemData)
    }

    /**
     * Holds adapter positions of the fully visible items, either of which may be -1 when nothing
     * is completely shown.
     */
    data class VisibleItems(
        val firstItemPosition: Int,
        val lastItemPosition: Int
    )
}
