/*
 * Shows a header (product logo, title, description, call-to-action) above a horizontal list of
 * ongoing mission cards, and connects both to caller callbacks. Construction inflates the layout,
 * builds the adapter over this view's own mutable list, and then applies any XML attributes.
 * bindData fills the header, hiding each optional view whose data is null, gives the item callback
 * to the adapter, and then replaces the list contents and notifies the adapter. The adapter and
 * this view share one list object, so list changes must go through addOngoingMissionCardsDataList
 * to be followed by a notify call.
 */
package com.obvaria.asphalt.shuffle.ongoingmission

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
import com.bumptech.glide.RequestManager
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.getScreenWidth
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpInt

class GroupedOnGoingMissionCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val glideRequestManager: RequestManager = Glide.with(context)
    /**
     * Passed by reference to the adapter, which reads it directly at bind time.
     */
    private var ongoingMissionCardItemData: MutableList<OnGoingMissionCardData> = mutableListOf()
    /**
     * Assigned during init through getViewRef, before any attribute setter or public method can
     * run.
     */
    private lateinit var adapter: GroupedOnGoingMissionCardAdapter

    init {
        orientation = VERTICAL
        val view: View = LayoutInflater.from(context).inflate(R.layout.asphalt_shuffle_grouped_ongoing_mission_card, this, true)
        getViewRef(view)
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.GroupedOnGoingMissionCard, 0, 0)

            // getResourceId returns the default 0 when the attribute is absent, so 0 means no logo
            // was set in XML and is skipped.
            attributes.getResourceId(R.styleable.GroupedOnGoingMissionCard_product_logo_drawable, 0)
                    .takeIf { productLogoDrawableId -> productLogoDrawableId != 0 }
                    ?.let { productLogoDrawableId -> setProductLogo(productLogoDrawableId) }

            attributes.getString(R.styleable.GroupedOnGoingMissionCard_card_title)
                    ?.let { cardTitle -> setCardTitle(cardTitle) }

            attributes.getString(R.styleable.GroupedOnGoingMissionCard_card_description)
                    ?.let { cardDescription -> setCardDescription(cardDescription) }

            attributes.getString(R.styleable.GroupedOnGoingMissionCard_cta_text)
                    ?.let { ctaText -> setCtaText(ctaText) }

            // Recycled only after the last attribute read, because the TypedArray is returned to a
            // shared pool.
            attributes.recycle()
            invalidate()
        }
    }

    private fun getViewRef(view: View) {
        setLayoutManagerAndAdapter(view)
    }

    private fun setLayoutManagerAndAdapter(view: View) {
        // Item width is computed once here; later changes to the screen width do not reach the
        // adapter.
        adapter = GroupedOnGoingMissionCardAdapter(ongoingMissionCardItemData, getItemWidth())
        findViewById<RecyclerView>(R.id.rv_grouped_mission_cards).adapter = adapter
        val linearLayoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_grouped_mission_cards).layoutManager = linearLayoutManager
    }

    private fun getItemWidth(): Int = resources.getScreenWidth() - 48F.toDpInt(context)


    fun addOngoingMissionCardsDataList(data: List<OnGoingMissionCardData>) {
        // Clearing and refilling keeps the list instance the adapter holds, whereas assigning a
        // new list would leave the adapter showing the old items.
        ongoingMissionCardItemData.clear()
        ongoingMissionCardItemData.addAll(data)
        adapter.notifyDataSetChanged()
    }

    /**
     * Each optional header part is either made visible with new data or hidden, so a later call
     * replaces what an earlier call showed; w is attached only when ctaText is present.
     */
    fun bindData(data: GroupedOnGoingMissionCardData, w: (() -> Unit)? = null, y: ((Int) -> Unit)? = null) {
        data.headerData.productLogoData?.let {
            // With a URL, the URL is loaded and the resource id serves as the error fallback;
            // without one, the resource id is shown directly.
            it.productLogoUrl?.let { url ->
                setProductLogo(url, it.productLogoId)
            } ?: run {
                setProductLogo(it.productLogoId)
            }
        } ?: run {
            findViewById<ImageView>(R.id.iv_product_logo).makeGone()
        }
        setCardTitle(data.headerData.cardTitle)
        data.headerData.cardDescription?.let {
            setCardDescription(it)
        } ?: run {
            findViewById<TextView>(R.id.tv_card_desc).makeGone()
        }
        data.headerData.ctaText?.let {
            setCtaText(it)
            setCtaClickListener(w)
        } ?: run {
            findViewById<TextView>(R.id.tv_cta).makeGone()
        }
        // Registered before the list update so that the rebinds started by notifyDataSetChanged
        // give items the new callback.
        setCardItemClickListener(y)
        addOngoingMissionCardsDataList(data.onGoingMissionCardDataList)
    }

    fun setProductLogo(productLogoUrl: String, productLogoId: Int) {
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
        // The placeholder shows while loading; if the URL fails, the drawable for productLogoId is
        // shown instead.
        glideRequestManager
                .load(productLogoUrl)
                .placeholder(R.drawable.asphalt_image_placeholder)
                .error(ContextCompat.getDrawable(context, productLogoId))
                .into(findViewById<ImageView>(R.id.iv_product_logo))
    }

    fun setProductLogo(productLogo: Drawable) {
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
        findViewById<ImageView>(R.id.iv_product_logo).setImageDrawable(productLogo)
    }

    fun setProductLogo(resourceId: Int) {
        // Cancels any Glide load still pending on this ImageView, so it cannot later replace the
        // resource image set below.
        glideRequestManager.clear(findViewById<ImageView>(R.id.iv_product_logo))
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
        findViewById<ImageView>(R.id.iv_product_logo).setImageResource(resourceId)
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

    fun setCtaClickListener(w: (() -> Unit)? = null) {
        findViewById<TextView>(R.id.tv_cta).setOnClickListener(object : DebounceClickListener() {
            override fun doClick(v: View) {
                w?.invoke()
            }
        })
    }

    /**
     * Items bound after this call report their adapter position through y.
     */
    fun setCardItemClickListener(y: ((Int) -> Unit)?) {
        adapter.setCardItemClickListener(y)
    }
}
