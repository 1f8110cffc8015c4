/*
 * A compound vertical LinearLayout that inflates a header (product logo, title, description and
 * call-to-action text) above a horizontal RecyclerView carousel. The init block creates the
 * adapter and layout manager before it reads XML attributes, so both lateinit fields exist before
 * any setter or bindData runs. bindData fills or hides each header part, attaches the click
 * callbacks, stores the visibility callback and then replaces the carousel list. After every list
 * replacement, and each time scrolling comes to rest, the range of fully visible item positions is
 * posted to the RecyclerView and passed to the stored callback.
 */
package com.obvaria.asphalt.shuffle.groupedcarouselalternate

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import android.widget.ImageView
import android.widget.TextView

class GroupedCarouselAlternate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Both values come from the completely-visible lookups on the layout manager, so each is
     * RecyclerView.NO_POSITION (-1) when no item is fully on screen, for example when the list is
     * empty.
     */
    data class VisibleItems(
        val firstItemPosition: Int,
        val lastItemPosition: Int
    )

    private lateinit var adapter: GroupedCarouselAlternateAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * This same list instance is given to the adapter when it is built, so it is only cleared and
     * refilled, never reassigned.
     */
    private val groupedCarouselItemData = mutableListOf<GroupedCarouselAlternateItemData>()
    private val glideRequestManager: RequestManager = Glide.with(context)
    /**
     * Set only by bindData; while it is null, visibility reports are still posted but then
     * dropped.
     */
    private var visibleItemListener: ((visibleItems: VisibleItems) -> Unit)? = null

    init {
        orientation = VERTICAL
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.asphalt_food_shuffle_grouped_carousel, this, true)
        // This must run before the attribute handling below, because it initialises the adapter
        // and layout manager that the later setters and list updates read.
        getViewRef(view)

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.GroupedCarouselAlternate, 0, 0)

            // getResourceId returns the default 0 when the attribute is absent, so a logo is shown
            // only for a real resource id.
            val logoId =
                a.getResourceId(R.styleable.GroupedCarouselAlternate_product_logo_drawable, 0)
            if (logoId != 0)
                setProductLogo(logoId)

            val cardTitle =
                a.getString(R.styleable.GroupedCarouselAlternate_card_title)
            if (cardTitle != null)
                setCardTitle(cardTitle)

            val cardDesc =
                a.getString(R.styleable.GroupedCarouselAlternate_card_description)
            if (cardDesc != null)
                setCardDescription(cardDesc)

            val ctaText =
                a.getString(R.styleable.GroupedCarouselAlternate_cta_text)
            if (ctaText != null)
                setCtaText(ctaText)

            // The TypedArray has to be recycled once every attribute has been read from it.
            a.recycle()

            this.invalidate()
        }
    }


    private fun setLayoutManagerAndAdapter(view: View) {
        adapter = GroupedCarouselAlternateAdapter(groupedCarouselItemData, glideRequestManager)
        linearLayoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_grouped_image).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rv_grouped_image).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_grouped_image).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting only on IDLE gives one visibility report per finished scroll, rather
                // than one for each drag or settling phase.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    invokeItemVisibilityListener()
                }
            }
        })
    }

    /**
     * Despite the name, this replaces the list: it clears it and then adds the new items. Empty
     * input leaves the carousel empty and reports (-1, -1).
     */
    fun addGroupedCarouselItemData(data: List<GroupedCarouselAlternateItemData>) {
        groupedCarouselItemData.clear()
        groupedCarouselItemData.addAll(data)
        adapter.notifyDataSetChanged()
        invokeItemVisibilityListener()
    }

    fun bindData(
        data: GroupedCarouselAlternateData,
        ctaClickListener: (() -> Unit)? = null,
        cardItemClickListener: ((pos: Int) -> Unit)? = null,
        visibleItemListener: ((visibleItems: VisibleItems) -> Unit)? = null
    ) {
        // If the logo data has a URL, it is loaded with productLogoId as the error drawable. With
        // no URL, productLogoId is shown directly. With no logo data at all, the image view is
        // hidden.
        data.headerData.productLogoData?.let {
            it.productLogoUrl?.let { url ->
                setProductLogo(url, it.productLogoId)
            } ?: setProductLogo(it.productLogoId)
        } ?: findViewById<ImageView>(R.id.iv_product_logo).makeGone()
        // The title is always set and, unlike the other header parts, is never hidden.
        setCardTitle(data.headerData.cardTitle)
        data.headerData.cardDescription?.let { setCardDescription(it) } ?: findViewById<TextView>(R.id.tv_card_desc).makeGone()
        data.headerData.ctaText?.let {
            setCtaText(it)
            setCtaClickListener(ctaClickListener)
        } ?: findViewById<TextView>(R.id.tv_cta).makeGone()
        setCardItemClickListener(cardItemClickListener)
        // The callback is stored before the list is loaded, so the report that
        // addGroupedCarouselItemData posts reaches it.
        this.visibleItemListener = visibleItemListener
        addGroupedCarouselItemData(data.groupedCarouselItemData)
    }

    private fun getViewRef(view: View) {
        setLayoutManagerAndAdapter(view)
    }

    fun setProductLogo(drawableResourceId: Int) {
        // Clearing cancels any pending Glide URL load on this view, which could otherwise finish
        // later and overwrite the resource image.
        glideRequestManager.clear(findViewById<ImageView>(R.id.iv_product_logo))
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
        findViewById<ImageView>(R.id.iv_product_logo).setImageResource(drawableResourceId)
    }

    fun setProductLogo(productLogo: Drawable) {
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
        findViewById<ImageView>(R.id.iv_product_logo).setImageDrawable(productLogo)
    }

    /**
     * Glide shows the placeholder while the URL loads and the errorDrawableId drawable if the load
     * fails.
     */
    fun setProductLogo(productLogoUrl: String, errorDrawableId: Int) {
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
        glideRequestManager.load(productLogoUrl)
            .placeholder(R.drawable.asphalt_image_placeholder)
            .error(ContextCompat.getDrawable(context, errorDrawableId))
            .into(findViewById<ImageView>(R.id.iv_product_logo))
    }

    fun setCardTitle(cardTitle: String) {
        findViewById<TextView>(R.id.tv_card_title).text = cardTitle
    }

    fun setCardDescription(cardDescription: String) {
        findViewById<TextView>(R.id.tv_card_desc).makeVisible()
        findViewById<TextView>(R.id.tv_card_desc).text = cardDescription
    }

    fun setCtaText(ctaText: String) {
        findViewById<TextView>(R.id.tv_cta).makeVisible()
        findViewById<TextView>(R.id.tv_cta).text = ctaText
    }

    private fun getVisibleItemPosition(callback: (visibleItems: VisibleItems) -> Unit) {
        // post queues the lookup behind work already pending on the UI thread, such as the
        // relayout requested by notifyDataSetChanged, so the positions reflect the current data.
        findViewById<RecyclerView>(R.id.rv_grouped_image).post {
            callback(
                VisibleItems(
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition(),
                    linearLayoutManager.findLastCompletelyVisibleItemPosition()
                )
            )
        }
    }

    private fun invokeItemVisibilityListener() {
        getVisibleItemPosition {
            visibleItemListener?.invoke(it)
        }
    }

    fun setCardItemClickListener(cardItemClickListener: ((pos: Int) -> Unit)?) {
        adapter.setCardItemClickListener(cardItemClickListener)
    }

    fun setCtaClickListener(ctaClickListener: (() -> Unit)? = null) {
        // Each call replaces the previous CTA listener; a null callback leaves a listener that
        // does nothing when clicked.
        findViewById<TextView>(R.id.tv_cta).setOnClickListener(object : DebounceClickListener() {
            override fun doClick(v: View) {
                ctaClickListener?.invoke()
            }
        })
    }
}
