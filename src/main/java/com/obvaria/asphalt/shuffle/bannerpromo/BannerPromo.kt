/*
 * Shows a promo card with a product logo, a large image, a title and an optional call-to-action
 * button. Values come either from XML attributes when the view is inflated, or from bindData,
 * which sends each field of a BannerPromoData to the matching setter. Images load through one
 * Glide request manager made from the constructor context. Blank URLs clear any pending load and
 * show a fallback instead. onMeasure sets the height to half the width and sizes the title from
 * the width.
 */
package com.obvaria.asphalt.shuffle.bannerpromo

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpFloat
import android.widget.ImageView
import android.widget.TextView

class BannerPromo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CardView(context, attrs) {
    /**
     * Made once from the constructor context, so every image load in this card shares that
     * context's Glide lifecycle.
     */
    private val glideRequestManager: RequestManager = Glide.with(context)

    init {
        // CardView takes radius and elevation in pixels, so the dp values go through toDpFloat
        // before they are set.
        this.radius = 8f.toDpFloat(context)
        this.cardElevation = 2f.toDpFloat(context)
        this.preventCornerOverlap = false
        // attachToRoot is true, so the layout's views become children of this card, and every
        // findViewById below depends on that.
        LayoutInflater.from(context).inflate(R.layout.asphalt_shuffle_banner_promo, this, true)

        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(it, R.styleable.BannerPromo, 0, 0)

            val productLogoId =
                styledAttributes.getResourceId(R.styleable.BannerPromo_product_logo_drawable, 0)
            // getResourceId returns the default 0 when the attribute is absent, so 0 leaves the
            // layout's own logo in place.
            if (productLogoId != 0) {
                setProductLogo(productLogoId)
            }

            val imageTitle = styledAttributes.getString(R.styleable.BannerPromo_image_title)
            if (imageTitle != null) {
                setImageTitle(imageTitle)
            }

            val ctaText = styledAttributes.getString(R.styleable.BannerPromo_cta_text)
            if (ctaText != null) {
                setCtaText(ctaText)
            }
            // The TypedArray is recycled only after all three attributes are read; it must not be
            // used after this.
            styledAttributes.recycle()

            invalidate()
        }
    }

    /**
     * A blank ctaText hides the button, and a non-blank one shows it again, so a reused card can
     * switch between the two. The click callback is replaced on every call.
     */
    fun bindData(data: BannerPromoData, cardClickedListener: (() -> Unit)? = null) {
        if (!data.productLogoUrl.isBlank()) {
            setProductLogo(data.productLogoUrl, data.productLogo)
        } else {
            // Clearing a pending Glide load first stops a late URL result from an earlier bind
            // from overwriting the local logo.
            findViewById<ImageView>(R.id.iv_product_logo).let { Glide.with(it).clear(it) }
            setProductLogo(data.productLogo)
        }
        setImage(data.imageUrl)
        setImageTitle(data.imageTitle)

        if (!data.ctaText.isBlank()) {
            setCtaText(data.ctaText)
        } else {
            findViewById<TextView>(R.id.btn_cta).makeGone()
        }
        setOnCardClickListener(cardClickedListener)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The incoming height spec is ignored, and the height is forced to exactly half the width
        // spec size; a width of 600 gives a height of 300.
        val newHeightMeasureSpec =
            MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / 2, MeasureSpec.EXACTLY)
        // This derives the container width from the given width spec, so the title takes half of
        // it; a 600px container gives a 300px title.
        val titleWidth = (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight) / 2
        val titleView = findViewById<TextView>(R.id.tv_image_title)
        // setWidth sets both min and max width and requests layout, so it is only called when they
        // differ, which avoids a new layout request on every measure pass.
        if (titleView.minWidth != titleWidth || titleView.maxWidth != titleWidth) titleView.width = titleWidth
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    fun setCtaText(ctaText: String) {
        // Undoes a makeGone from an earlier bindData that had a blank ctaText.
        findViewById<TextView>(R.id.btn_cta).makeVisible()
        findViewById<TextView>(R.id.btn_cta).text = ctaText
    }

    fun setImage(url: String) {
        // A remote image loads as a bitmap and shows the placeholder both while loading and on
        // failure.
        if (!url.isBlank()) {
            glideRequestManager
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.asphalt_image_placeholder).error(R.drawable.asphalt_image_placeholder)
                .into(findViewById<ImageView>(R.id.iv_image))
        } else {
            // Clearing first cancels any in-flight request for an earlier URL, so it cannot
            // replace the placeholder later.
            findViewById<ImageView>(R.id.iv_image).let { Glide.with(it).clear(it) }
            glideRequestManager
                .load(R.drawable.asphalt_image_placeholder)
                .into(findViewById<ImageView>(R.id.iv_image))
        }
    }

    /**
     * The button and the whole card call the same callback through DebounceClickListener. A null
     * callback still installs listeners, which then do nothing.
     */
    fun setOnCardClickListener(cardClickedListener: (() -> Unit)? = null) {
        findViewById<TextView>(R.id.btn_cta).setOnClickListener(object : DebounceClickListener() {
            override fun doClick(view: View) {
                cardClickedListener?.invoke()
            }
        })
        this.setOnClickListener(object : DebounceClickListener() {
            override fun doClick(view: View) {
                cardClickedListener?.invoke()
            }
        })
    }

    fun setProductLogo(productLogoId: Int) {
        findViewById<ImageView>(R.id.iv_product_logo).setImageResource(productLogoId)
    }

    fun setProductLogo(productLogo: Drawable) {
        findViewById<ImageView>(R.id.iv_product_logo).setImageDrawable(productLogo)
    }

    /**
     * placeholderDrawable is a resource id and is used only as the error image; the generic
     * placeholder shows while the URL loads.
     */
    fun setProductLogo(productLogoUrl: String, placeholderDrawable: Int) {
        glideRequestManager
            .load(productLogoUrl)
            .placeholder(R.drawable.asphalt_image_placeholder)
            .error(ContextCompat.getDrawable(context, placeholderDrawable))
            .into(findViewById<ImageView>(R.id.iv_product_logo))
    }

    fun setImageTitle(imageTitle: String) {
        findViewById<TextView>(R.id.tv_image_title).text = imageTitle
    }
}
