/*
 * A promo card that shows a large image with a title and description, a product logo, an optional
 * icon with extra info, and an optional call-to-action button. Content comes from XML attributes
 * in init or from bindData, which picks the URL or resource variant of each setter, hides the icon
 * and button when their data is empty, and limits the description length by whether the button is
 * shown. onMeasure ties the height to the width and gives the title half the inner width. A click
 * on the card or on the button reaches the same listener through DebounceClickListener instances.
 * Image loads go through one Glide request manager.
 */
package com.obvaria.asphalt.shuffle.superheropromo

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.obvaria.asphalt.R
import com.obvaria.asphalt.buttons.AsphaltButton
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.isVisible
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpFloat

class SuperHeroPromo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    /**
     * Used for the logo, icon and main image loads; the resource setters clear through
     * Glide.with(view) instead.
     */
    private val glideRequestManager = Glide.with(context)

    init {
        this.radius = 8f.toDpFloat(context)
        this.cardElevation = 2f.toDpFloat(context)
        // Turns off the padding CardView may add to keep content clear of its rounded corners.
        this.preventCornerOverlap = false
        LayoutInflater.from(context)
            .inflate(R.layout.asphalt_shuffle_super_hero_promo, this, true)

        if (attrs != null) {
            val attrArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.SuperHeroPromo,
                0, 0
            )

            val logo = attrArray.getResourceId(
                R.styleable.SuperHeroPromo_product_logo_drawable, 0
            )
            // getResourceId returns 0 when the attribute is absent, and the same check guards the
            // icon below.
            if (logo != 0) {
                setProductLogo(logo)
            }

            attrArray.getString(R.styleable.SuperHeroPromo_image_title)
                ?.let {
                    setImageTitle(it)
                }

            attrArray.getString(R.styleable.SuperHeroPromo_image_description)
                ?.let {
                    setImageDescription(it)
                }

            val icon = attrArray.getResourceId(
                R.styleable.SuperHeroPromo_image_icon_drawable, 0
            )
            if (icon != 0) {
                setAdditionalIcon(icon)
            }
            attrArray.getString(R.styleable.SuperHeroPromo_additional_info)
                ?.let {
                    setAdditionalInfo(it)
                }
            attrArray.getString(R.styleable.SuperHeroPromo_cta_text)
                ?.let {
                    setCtaText(it)
                }
            // Recycled only after every attribute has been read.
            attrArray.recycle()

            invalidate()
        }
    }

    fun bindData(data: SuperHeroPromoData, cardClickedListener: (() -> Unit)? = null) {
        // isBlank treats empty and whitespace-only URLs as missing. productLogo is then used
        // directly, and otherwise it serves as the error image for the URL load.
        if (!data.productLogoUrl.isBlank()) {
            setProductLogo(
                data.productLogoUrl,
                data.productLogo
            )
        } else {
            setProductLogo(data.productLogo)
        }
        setImage(data.imageUrl)
        setImageTitle(data.imageTitle)
        setAdditionalInfo(data.additionalInfo)
        // With an icon URL and id 5, the URL loads with 5 as the error image. With a blank URL and
        // id 5, the id is set directly. With id 0 the icon is hidden even when a URL is given.
        if (!data.additionalIconUrl.isBlank() &&
            data.additionalIconDrawable != 0
        ) {
            setAdditionalIcon(
                data.additionalIconUrl,
                data.additionalIconDrawable
            )
        } else if (data.additionalIconDrawable != 0) {
            setAdditionalIcon(data.additionalIconDrawable)
        } else {
            findViewById<ImageView>(R.id.iv_additional_icon).makeGone()
        }
        if (!data.ctaText.isBlank()) {
            setCtaText(data.ctaText)
        } else {
            // A later non-blank bind shows the button again, because setCtaText calls makeVisible.
            findViewById<AsphaltButton>(R.id.btn_cta).makeGone()
        }
        setOnCardClickListener(cardClickedListener)

        // The description gets less room when the CTA button is shown
        if (findViewById<AsphaltButton>(R.id.btn_cta).isVisible()) {
            findViewById<TextView>(R.id.tv_image_description).filters =
                arrayOf(InputFilter.LengthFilter(65))
        } else {
            findViewById<TextView>(R.id.tv_image_description).filters =
                arrayOf(InputFilter.LengthFilter(90))
        }
        // This must run after the filter is set, so the 65 or 90 character limit applies to the
        // new text when it is assigned.
        setImageDescription(data.imageDescription)
    }

    /**
     * The parent's height spec is ignored. Only the width spec decides the card's size.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpecInternal = heightMeasureSpec
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height is fixed to the width divided by 1.25
        val height = (width / 1.25).toInt()
        // For example, 1000 px wide gives 800 px high, and EXACTLY forces that height on the card.
        heightMeasureSpecInternal = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        // This derives rl_container's width from the given width spec, so the title takes half of
        // it.
        val titleWidth = (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight) / 2
        val titleView = findViewById<TextView>(R.id.tv_image_title)
        // TextView.setWidth sets both min and max width and requests a layout. It is only called
        // when they differ from titleWidth, so an unchanged width asks for no new layout pass. For
        // example, 1000 px wide with 20 px padding each side gives 480.
        if (titleView.minWidth != titleWidth || titleView.maxWidth != titleWidth) titleView.width = titleWidth

        // Children are measured against the forced height and the updated title width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpecInternal)
    }

    fun setAdditionalIcon(additionalIconDrawable: Int) {
        findViewById<ImageView>(R.id.iv_additional_icon)
            .apply {
                // Clearing stops a pending URL load from later replacing this resource icon.
                Glide.with(this).clear(this)
                makeVisible()
            }
            .setImageResource(additionalIconDrawable)
    }

    fun setCtaText(ctaText: String) {
        findViewById<AsphaltButton>(R.id.btn_cta)
            .apply {
                makeVisible()
            }
            .text = ctaText
    }

    fun setImage(bitmapUrl: String) {
        // A non-blank URL loads as a bitmap, with the placeholder shown both while loading and on
        // failure.
        if (!bitmapUrl.isBlank()) {
            glideRequestManager
                .asBitmap()
                .load(bitmapUrl)
                .placeholder(R.drawable.asphalt_image_placeholder)
                .error(R.drawable.asphalt_image_placeholder)
                .into(findViewById<ImageView>(R.id.iv_image))
        } else {
            // A blank URL cancels any pending load and shows the placeholder, so no image from an
            // earlier bind stays on screen.
            findViewById<ImageView>(R.id.iv_image).let { Glide.with(it).clear(it) }
            glideRequestManager
                .load(R.drawable.asphalt_image_placeholder)
                .into(findViewById<ImageView>(R.id.iv_image))
        }
    }

    /**
     * The button and the whole card get separate listener objects that both call
     * cardClickedListener. A null listener still installs listeners that do nothing.
     */
    fun setOnCardClickListener(cardClickedListener: (() -> Unit)? = null) {
        findViewById<AsphaltButton>(R.id.btn_cta).setOnClickListener(
            object : DebounceClickListener() {
                override fun doClick(v: View) {
                    cardClickedListener?.invoke()
                }
            }
        )

        this.setOnClickListener(
            object : DebounceClickListener() {
                override fun doClick(v: View) {
                    cardClickedListener?.invoke()
                }
            }
        )
    }

    fun setProductLogo(intDrawable: Int) {
        findViewById<ImageView>(R.id.iv_product_logo).let {
            // Clears any pending URL load on the logo before the resource is set.
            Glide.with(it).clear(it)
            it.setImageResource(intDrawable)
        }
    }

    fun setProductLogo(productLogoDrawable: Drawable) {
        findViewById<ImageView>(R.id.iv_product_logo).setImageDrawable(productLogoDrawable)
    }

    /**
     * The placeholder shows while loading, and the errorResourceId drawable shows if the load
     * fails.
     */
    fun setProductLogo(productLogoUrl: String, errorResourceId: Int) {
        glideRequestManager
            .load(productLogoUrl)
            .placeholder(R.drawable.asphalt_image_placeholder)
            .error(
                ContextCompat.getDrawable(
                    context,
                    errorResourceId
                )
            )
            .into(findViewById<ImageView>(R.id.iv_product_logo))
    }

    fun setAdditionalIcon(additionalIconDrawable: Drawable) {
        findViewById<ImageView>(R.id.iv_additional_icon)
            .apply {
                makeVisible()
            }
            .setImageDrawable(additionalIconDrawable)
    }

    fun setAdditionalIcon(
        additionalIconUrl: String,
        errorResourceId: Int
    ) {
        // The icon is made visible before loading, which undoes the makeGone applied by bindData
        // when the icon id was 0.
        findViewById<ImageView>(R.id.iv_additional_icon).makeVisible()
        glideRequestManager
            .load(additionalIconUrl)
            .placeholder(R.drawable.asphalt_image_placeholder)
            .error(
                ContextCompat.getDrawable(
                    context,
                    errorResourceId
                )
            )
            .into(findViewById<ImageView>(R.id.iv_additional_icon))
    }

    fun setAdditionalInfo(additionalInfo: String) {
        findViewById<TextView>(R.id.tv_additional_info).text = additionalInfo
    }

    fun setImageDescription(imageDescription: String) {
        findViewById<TextView>(R.id.tv_image_description).text = imageDescription
    }

    fun setImageTitle(imageTitle: String) {
        findViewById<TextView>(R.id.tv_image_title).text = imageTitle
    }
}
