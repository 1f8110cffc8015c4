/*
 * A CardView that inflates its own layout and fills a product logo, thumbnail, title, description,
 * additional icon, additional info and CTA button, either from XML attributes while it is built or
 * from a TextCardData through bindData. Images given as URLs go through one shared Glide request
 * manager. The drawable-resource setters first clear any Glide request on the same ImageView.
 * bindData picks the URL or resource variant of each image and hides the optional icon and info
 * views when their data is absent. Clicks on the whole card and on the CTA button both run the
 * same callback.
 */
package com.obvaria.asphalt.shuffle.textcard

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.obvaria.asphalt.R
import com.obvaria.asphalt.buttons.AsphaltButton
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpFloat

/**
 * Card with support for a product logo, thumbnail, title, description, additional icon, additional info, and CTA.
 */
class TextCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CardView(context, attrs) {

    /**
     * Built once from the constructor context and used for every URL load, while the clear calls
     * use Glide.with on the view itself.
     */
    private val glideRequestManager = Glide.with(context)

    /**
     * Radius and elevation are given in dp and converted with toDpFloat, so an 8 dp corner scales
     * with screen density.
     */
    init {
        radius = 8f.toDpFloat(context)
        cardElevation = 2f.toDpFloat(context)

        // Attaching to this makes the layout's views children of the card, which every
        // findViewById call below relies on, so inflation must come before the attribute setters
        // run.
        LayoutInflater.from(context).inflate(R.layout.asphalt_shuffle_text_card, this, true)

        if (attrs != null) {
            val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.TextCard, 0, 0)

            // getResourceId returns 0 when the attribute is absent, and takeIf turns that into
            // null so the logo from the layout is kept.
            attrsArray.getResourceId(
                R.styleable.TextCard_product_logo_drawable, 0
            ).takeIf { it != 0 }?.let {
                setProductLogo(it)
            }

            // getString returns null for a missing attribute, so the title keeps the layout's own
            // text.
            attrsArray.getString(R.styleable.TextCard_card_title)?.let {
                setCardTitle(it)
            }

            attrsArray.getString(R.styleable.TextCard_card_description)?.let {
                setCardDescription(it)
            }

            attrsArray.getResourceId(
                R.styleable.TextCard_additional_icon_drawable, 0
            ).takeIf { it != 0 }?.let {
                setAdditionalIcon(it)
            }

            attrsArray.getString(R.styleable.TextCard_additional_info)?.let {
                setAdditionalInfo(it)
            }

            attrsArray.getString(R.styleable.TextCard_cta_text)?.let {
                setCtaText(it)
            }

            // Recycled only after every attribute has been read, because the TypedArray must not
            // be used once recycled.
            attrsArray.recycle()
            invalidate()
        }
    }

    /**
     * Bind [data] with the card views
     *
     * @param data object of TextCardData
     * @param onCardClick optional listener invoked when the card or its CTA button is clicked.
     */
    fun bindData(data: TextCardData, onCardClick: (() -> Unit)? = null) {
        // A non-blank URL wins and the resource id becomes the error fallback; with productLogoUrl
        // "" only the resource is shown.
        if (data.productLogoUrl.isBlank().not()) {
            setProductLogo(data.productLogoUrl, data.productLogo)
        } else {
            setProductLogo(data.productLogo)
        }

        setThumbnailImage(data.thumbnailImageUrl)
        setCardTitle(data.cardTitle)
        setCardDescription(data.cardDescription)

        // A URL icon is loaded only when a non-zero fallback resource exists; a URL with
        // additionalIcon 0 reaches the last branch and the icon is hidden.
        if (data.additionalIconUrl.isBlank().not() && data.additionalIcon != 0) {
            setAdditionalIcon(data.additionalIconUrl, data.additionalIcon)
        } else if (data.additionalIcon != 0) {
            setAdditionalIcon(data.additionalIcon)
        } else {
            // The setters make this view visible, so without this branch an icon from an earlier
            // bind would stay on screen.
            findViewById<ImageView>(R.id.iv_additional_icon).makeGone()
        }

        if (data.additionalInfo.isBlank().not()) {
            setAdditionalInfo(data.additionalInfo)
        } else {
            // Hidden for a blank string as well as an empty one, since isBlank counts
            // whitespace-only text.
            findViewById<TextView>(R.id.tv_additional_info).makeGone()
        }

        // Applied even when blank, so the button can end up with empty text.
        setCtaText(data.ctaText)
        setOnCardClickListener(onCardClick)
    }

    fun setThumbnailImage(url: String) {
        if (url.isBlank().not()) {
            // Loaded as a Bitmap so it can be wrapped in a RoundedBitmapDrawable with 8 dp
            // corners.
            glideRequestManager.asBitmap()
                .load(url)
                .placeholder(R.drawable.asphalt_image_placeholder)
                .error(R.drawable.asphalt_image_placeholder)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the error placeholder into the target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Rounded corners for the loaded thumbnail
                        RoundedBitmapDrawableFactory.create(context.resources, resource)
                            .apply { cornerRadius = 8f.toDpFloat(context) }
                            .let {
                                findViewById<ImageView>(R.id.iv_thumbnail).setImageDrawable(it)
                            }

                        // Returning true tells Glide the result was handled, so only the rounded
                        // drawable set above is shown, not the raw bitmap.
                        return true
                    }
                })
                .into(findViewById(R.id.iv_thumbnail))
        } else {
            // Clears any request still running on the thumbnail before showing the plain
            // placeholder for a blank URL.
            findViewById<ImageView>(R.id.iv_thumbnail).let { Glide.with(it).clear(it) }
            glideRequestManager
                .load(R.drawable.asphalt_image_placeholder)
                .into(findViewById(R.id.iv_thumbnail))
        }
    }

    fun setAdditionalIcon(@DrawableRes icon: Int) {
        findViewById<ImageView>(R.id.iv_additional_icon).apply {
            // Clearing first stops a URL load started by the string overload from replacing this
            // resource when it finishes.
            Glide.with(this).clear(this)
            makeVisible()
            setImageResource(icon)
        }
    }

    fun setAdditionalIcon(additionalIcon: Drawable) {
        findViewById<ImageView>(R.id.iv_additional_icon).apply {
            makeVisible()
            setImageDrawable(additionalIcon)
        }
    }

    /**
     * The placeholder shows while loading; errorDrawable is resolved right away with ContextCompat
     * and only shown if the load fails.
     */
    fun setAdditionalIcon(additionalIconUrl: String, @DrawableRes errorDrawable: Int) {
        findViewById<ImageView>(R.id.iv_additional_icon).apply {
            makeVisible()

            glideRequestManager
                .load(additionalIconUrl)
                .placeholder(R.drawable.asphalt_image_placeholder)
                .error(ContextCompat.getDrawable(context, errorDrawable))
                .into(this)
        }
    }

    fun setAdditionalInfo(additionalInfo: String) {
        findViewById<TextView>(R.id.tv_additional_info).apply {
            makeVisible()
            text = additionalInfo
        }
    }

    fun setCardDescription(cardDescription: String) {
        findViewById<TextView>(R.id.tv_description).text = cardDescription
    }

    fun setCardTitle(cardTitle: String) {
        findViewById<TextView>(R.id.tv_title).text = cardTitle
    }

    /**
     * Cleared for the same reason as setAdditionalIcon(Int), so a late URL logo cannot override
     * this resource.
     */
    fun setProductLogo(@DrawableRes logo: Int) {
        findViewById<ImageView>(R.id.iv_product_logo).let { Glide.with(it).clear(it) }
        findViewById<ImageView>(R.id.iv_product_logo).setImageResource(logo)
    }

    fun setProductLogo(productLogo: Drawable) {
        findViewById<ImageView>(R.id.iv_product_logo).setImageDrawable(productLogo)
    }

    /**
     * Unlike the icon setters, this one never changes the logo view's visibility.
     */
    fun setProductLogo(productLogoUrl: String, @DrawableRes errorDrawable: Int) {
        glideRequestManager
            .load(productLogoUrl)
            .placeholder(R.drawable.asphalt_image_placeholder)
            .error(ContextCompat.getDrawable(context, errorDrawable))
            .into(findViewById(R.id.iv_product_logo))
    }

    fun setCtaText(ctaText: String) {
        findViewById<AsphaltButton>(R.id.btn_cta).text = ctaText
    }

    /**
     * The card and the CTA button each get their own DebounceClickListener, and both doClick
     * bodies run the same callback; with a null callback the listeners are still set but do
     * nothing.
     */
    fun setOnCardClickListener(cardClickedListener: (() -> Unit)? = null) {
        findViewById<AsphaltButton>(R.id.btn_cta).setOnClickListener(
            object : DebounceClickListener() {
                override fun doClick(v: View) {
                    cardClickedListener?.let { it.invoke() }
                }
            }
        )

        this.setOnClickListener(
            object : DebounceClickListener() {
                override fun doClick(v: View) {
                    cardClickedListener?.let { it.invoke() }
                }
            }
        )
    }
}
