/*
 * A card that shows a product logo, a title, an optional description, a progress bar with a line
 * of progress text, and a call-to-action button, all from one inflated layout. Content comes
 * either from XML attributes, read once in init, or from bindData, which passes each
 * ProgressCardData field to one of the public setters. The setters can also be called alone later,
 * as updateProgressInfo does for the progress part. Every setter looks up its child view by id on
 * each call, so init must inflate the layout before any setter runs. The logo setters share one
 * Glide request manager.
 */
package com.obvaria.asphalt.shuffle.progresscard

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.obvaria.asphalt.R
import com.obvaria.asphalt.buttons.AsphaltButton
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpFloat

class ProgressCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    /**
     * Shared by the URL logo load and by the clear in setProductLogo(Int), so a later resource
     * logo cancels a URL load still in flight.
     */
    private val glideRequestManager = Glide.with(context)

    init {
        // Radius and elevation are given in dp and converted to pixels, the unit CardView expects.
        this.radius = 8f.toDpFloat(context)
        this.cardElevation = 2f.toDpFloat(context)
        // attachToRoot true makes the layout's views children of this card, which every
        // findViewById below relies on.
        LayoutInflater.from(context)
            .inflate(R.layout.asphalt_shuffle_progress_card, this, true)

        if (attrs != null) {
            val attrArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ProgressCard,
                0, 0
            )

            val logo = attrArray.getResourceId(
                R.styleable.ProgressCard_product_logo_drawable, 0
            )
            // getResourceId returns the default 0 when the attribute is absent, so only a real id
            // sets a logo.
            if (logo != 0) {
                setProductLogo(logo)
            }

            attrArray.getString(R.styleable.ProgressCard_card_title)?.let {
                setCardTitle(it)
            }

            attrArray.getString(R.styleable.ProgressCard_card_description)?.let {
                setCardDescription(it)
            }

            attrArray.getString(R.styleable.ProgressCard_cta_text)?.let {
                setCtaText(it)
            }

            // Recycled only after every attribute has been read.
            attrArray.recycle()

            invalidate()
        }
    }

    fun bindData(data: ProgressCardData, ctaClickListener: (() -> Unit)? = null) {
        // Logo choice: a URL loads with productLogoId as the error image, no URL sets
        // productLogoId directly, and null logo data hides the image.
        data.headerData.productLogoData?.let { productLogoData ->
            productLogoData.productLogoUrl?.let {
                setProductLogo(it, productLogoData.productLogoId)
            } ?: setProductLogo(productLogoData.productLogoId)
        } ?: findViewById<ImageView>(R.id.iv_product_logo).makeGone()
        setCardTitle(data.headerData.cardTitle)
        data.headerData.cardDescription?.let {
            setCardDescription(it)
        } ?: findViewById<TextView>(R.id.tv_card_desc).makeGone()
        setCtaText(data.ctaText)
        setProgressInformation(data.progressInformation)
        setProgressPercentage(data.progressPercentage)
        // A null listener still replaces any earlier one, with one that does nothing.
        setCtaClickListener(ctaClickListener)
    }

    fun setCardDescription(cardDescription: String) {
        findViewById<TextView>(R.id.tv_card_desc)
            .apply {
                makeVisible()
            }
            .text = cardDescription
    }

    fun setProductLogo(intDrawable: Int) {
        findViewById<ImageView>(R.id.iv_product_logo)
            .apply {
                // Clearing stops a pending URL load from later replacing this resource image.
                glideRequestManager.clear(this)
                makeVisible()
            }
            .setImageResource(intDrawable)
    }

    fun updateProgressInfo(progressInformation: String, percentage: Float) {
        setProgressInformation(progressInformation)
        setProgressPercentage(percentage)
    }

    fun setProductLogo(productLogo: Drawable) {
        findViewById<ImageView>(R.id.iv_product_logo)
            .apply {
                makeVisible()
            }
            .setImageDrawable(productLogo)
    }

    /**
     * The placeholder shows while loading, and the errorResourceId drawable shows if the load
     * fails.
     */
    fun setProductLogo(productLogoUrl: String, errorResourceId: Int) {
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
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

    fun setCardTitle(cardTitle: String) {
        findViewById<TextView>(R.id.tv_card_title).text = cardTitle
    }

    fun setCtaClickListener(ctaClickListener: (() -> Unit)?) {
        findViewById<AsphaltButton>(R.id.btn_cta).setOnClickListener {
            ctaClickListener?.invoke()
        }
    }

    fun setCtaText(btnText: String) {
        findViewById<AsphaltButton>(R.id.btn_cta).text = btnText
    }

    fun setProgressInformation(progressInformation: String) {
        findViewById<TextView>(R.id.tv_progress_info).text = progressInformation
    }

    fun setProgressPercentage(percentage: Float) {
        // toInt truncates, so 42.9f shows as 42, read against the bar's max.
        findViewById<ProgressBar>(R.id.pb_progress).progress = percentage.toInt()
    }
}
