/*
 * Builds an article card view that inflates its layout into itself and fills in a title,
 * description, source text, logo, icon, main image and up to three action icons. Values come from
 * XML attributes at construction or later through bindData. Each setter finds its child view by
 * id, then either shows it with content or hides it when given a zero resource id or blank text.
 * Remote images load through one Glide request manager made from the constructor's context. Icon
 * and action taps flip the tapped view's activated state, then call the matching optional
 * callback.
 */
package com.obvaria.asphalt.shuffle.articlecard

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.cardview.widget.CardView

import com.bumptech.glide.Glide
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.ellipsize
import com.obvaria.asphalt.utils.getScreenWidth
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpFloat
import com.obvaria.asphalt.utils.toDpInt


import android.widget.ImageView
import android.widget.TextView

class ArticleCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    /**
     * Every URL load in this card goes through this manager, and setProductLogo clears logo
     * requests through it.
     */
    private val glideRequestManager = Glide.with(context)
    /**
     * Only the carousel_flag attribute sets this, during init, and it picks the image padding; it
     * stays false when no attributes are given.
     */
    private var isInCarousel = false

    /**
     * The callbacks are read when a tap happens, so they may be assigned before or after the icons
     * are set; a null callback means a tap only toggles the activated state.
     */
    var actionItem1DrawableClickListener: (() -> Unit)? = null
    var actionItem2DrawableClickListener: (() -> Unit)? = null
    var actionItem3DrawableClickListener: (() -> Unit)? = null
    var iconDrawableClickListener: (() -> Unit)? = null

    init {
        radius = 8f.toDpFloat(context)
        cardElevation = 2f.toDpFloat(context)
        preventCornerOverlap = false
        // Inflating with attachToRoot true must happen before any setter, because every setter
        // looks up its child view by id.
        LayoutInflater.from(context).inflate(R.layout.asphalt_shuffle_article_card, this, true)
        // Without attrs nothing is applied and the child views keep their layout defaults; missing
        // strings become empty and missing resource ids become 0, so the setters hide those views.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArticleCard, 0, 0)
            setCardTitle(typedArray.getString(R.styleable.ArticleCard_card_title).orEmpty())
            setCardDescription(typedArray.getString(R.styleable.ArticleCard_card_description).orEmpty())
            setProductLogoResource(typedArray.getResourceId(R.styleable.ArticleCard_product_logo_drawable, 0))
            setIconResource(typedArray.getResourceId(R.styleable.ArticleCard_icon_drawable, 0))
            setSourceText(typedArray.getString(R.styleable.ArticleCard_source_text).orEmpty())
            setActionItem1Resource(typedArray.getResourceId(R.styleable.ArticleCard_action_icon_1, 0))
            setActionItem2Resource(typedArray.getResourceId(R.styleable.ArticleCard_action_icon_2, 0))
            setActionItem3Resource(typedArray.getResourceId(R.styleable.ArticleCard_action_icon_3, 0))
            isInCarousel = typedArray.getBoolean(R.styleable.ArticleCard_carousel_flag, false)
            typedArray.recycle()
        }
        // Runs even when attrs is null, using the non-carousel padding.
        updateImageDimensions(isInCarousel)
    }

    /**
     * The logo view is shown before loading so the placeholder is visible during the load; the
     * drawable for the given id is fetched now and shown if the load fails.
     */
    private fun setProductLogoFromUrl(productLogoUrl: String, productLogoDrawableId: Int) {
        findViewById<ImageView>(R.id.iv_logo).makeVisible()
        glideRequestManager
            .load(productLogoUrl)
            .placeholder(R.drawable.asphalt_image_placeholder)
            .error(ContextCompat.getDrawable(context, productLogoDrawableId))
            .into(findViewById<ImageView>(R.id.iv_logo))
    }

    /**
     * The image height is half the screen width minus a padding of 48 in a carousel or 32
     * otherwise, converted by toDpInt. If getScreenWidth gives 1080 and toDpInt turns 32 into 96,
     * the height is (1080 - 96) / 2 = 492, and integer division drops any remainder.
     */
    private fun updateImageDimensions(isInCarousel: Boolean) {
        val screenWidth = resources.getScreenWidth()
        val carouselPadding = if (isInCarousel) 48f else 32f
        val finalImageSize = (screenWidth - carouselPadding.toDpInt(context)) / 2
        findViewById<ImageView>(R.id.iv_image).layoutParams.height = finalImageSize
    }

    /**
     * Blank text and 0 ids hide the parts they feed, so rebinding with fewer fields hides those
     * parts instead of leaving old content; title and description are simply overwritten.
     */
    fun bindData(articleCardData: ArticleCardData) {
        setCardTitle(articleCardData.cardTitle)
        setCardDescription(articleCardData.cardDescription)
        setSourceText(articleCardData.sourceText)
        setIconResource(articleCardData.iconDrawableId)
        setActionItem1Resource(articleCardData.actionItem1DrawableId)
        setActionItem2Resource(articleCardData.actionItem2DrawableId)
        setActionItem3Resource(articleCardData.actionItem3DrawableId)
        setProductLogo(articleCardData.productLogoUrl, articleCardData.productLogoDrawableId)
        setImage(articleCardData.imageUrl)
    }

    /**
     * Showing any action item also shows the shared bottom row; this class only ever hides the
     * single items, never that row.
     */
    fun setActionItem1Drawable(drawable: Drawable) {
        findViewById<View>(R.id.rl_bottom_layout).makeVisible()
        findViewById<ImageView>(R.id.iv_action_item_1).makeVisible()
        findViewById<ImageView>(R.id.iv_action_item_1).setImageDrawable(drawable)
        // Each call replaces the earlier listener, so repeated binds do not stack handlers.
        findViewById<ImageView>(R.id.iv_action_item_1).setOnClickListener(object : DebounceClickListener() {
            override fun doClick(v: View) {
                // The state is flipped before the callback runs, so the callback sees the new
                // state; DebounceClickListener decides which taps reach doClick.
                findViewById<ImageView>(R.id.iv_action_item_1).isActivated = !findViewById<ImageView>(R.id.iv_action_item_1).isActivated
                actionItem1DrawableClickListener?.invoke()
            }
        })
    }

    /**
     * A zero id hides only this item. A non-zero id whose drawable comes back null changes nothing
     * and leaves the item as it was.
     */
    fun setActionItem1Resource(resourceId: Int) {
        if (resourceId != 0) {
            ContextCompat.getDrawable(context, resourceId).let {
                if (it != null)
                    setActionItem1Drawable(it)
            }
        } else {
            findViewById<ImageView>(R.id.iv_action_item_1).makeGone()
        }
    }

    /**
     * Works the same way as setActionItem1Drawable, for the second item and its callback.
     */
    fun setActionItem2Drawable(drawable: Drawable) {
        findViewById<View>(R.id.rl_bottom_layout).makeVisible()
        findViewById<ImageView>(R.id.iv_action_item_2).makeVisible()
        findViewById<ImageView>(R.id.iv_action_item_2).setImageDrawable(drawable)
        findViewById<ImageView>(R.id.iv_action_item_2).setOnClickListener(object : DebounceClickListener() {
            override fun doClick(v: View) {
                findViewById<ImageView>(R.id.iv_action_item_2).isActivated = !findViewById<ImageView>(R.id.iv_action_item_2).isActivated
                actionItem2DrawableClickListener?.invoke()
            }
        })
    }

    /**
     * Follows the same zero and null rules as setActionItem1Resource.
     */
    fun setActionItem2Resource(resourceId: Int) {
        if (resourceId != 0) {
            ContextCompat.getDrawable(context, resourceId).let {
                if (it != null)
                    setActionItem2Drawable(it)
            }
        } else {
            findViewById<ImageView>(R.id.iv_action_item_2).makeGone()
        }
    }

    /**
     * Works the same way as setActionItem1Drawable, for the third item and its callback.
     */
    fun setActionItem3Drawable(drawable: Drawable) {
        findViewById<View>(R.id.rl_bottom_layout).makeVisible()
        findViewById<ImageView>(R.id.iv_action_item_3).makeVisible()
        findViewById<ImageView>(R.id.iv_action_item_3).setImageDrawable(drawable)
        findViewById<ImageView>(R.id.iv_action_item_3).setOnClickListener(object : DebounceClickListener() {
            override fun doClick(v: View) {
                findViewById<ImageView>(R.id.iv_action_item_3).isActivated = !findViewById<ImageView>(R.id.iv_action_item_3).isActivated
                actionItem3DrawableClickListener?.invoke()
            }
        })
    }

    /**
     * Follows the same zero and null rules as setActionItem1Resource.
     */
    fun setActionItem3Resource(resourceId: Int) {
        if (resourceId != 0) {
            ContextCompat.getDrawable(context, resourceId).let {
                if (it != null)
                    setActionItem3Drawable(it)
            }
        } else {
            findViewById<ImageView>(R.id.iv_action_item_3).makeGone()
        }
    }

    /**
     * The mask is shown together with the icon, and a tap toggles only the icon's activated state.
     */
    fun setIconDrawable(drawable: Drawable) {
        findViewById<View>(R.id.iv_icon_mask).makeVisible()
        findViewById<ImageView>(R.id.iv_icon).makeVisible()
        findViewById<ImageView>(R.id.iv_icon).setImageDrawable(drawable)
        findViewById<ImageView>(R.id.iv_icon).setOnClickListener(object : DebounceClickListener() {
            override fun doClick(v: View) {
                findViewById<ImageView>(R.id.iv_icon).isActivated = !findViewById<ImageView>(R.id.iv_icon).isActivated
                iconDrawableClickListener?.invoke()
            }
        })
    }

    /**
     * A zero id hides both the icon and its mask; a null drawable leaves both unchanged.
     */
    fun setIconResource(resourceId: Int) {
        if (resourceId != 0) {
            ContextCompat.getDrawable(context, resourceId).let {
                if (it != null)
                    setIconDrawable(it)
            }
        } else {
            findViewById<ImageView>(R.id.iv_icon).makeGone()
            findViewById<View>(R.id.iv_icon_mask).makeGone()
        }
    }

    fun setImage(url: String) {
        // Blank covers empty and whitespace-only URLs; any pending request on the view is cleared
        // first so a late result cannot replace the placeholder loaded next.
        if (url.isBlank()) {
            findViewById<ImageView>(R.id.iv_image).let { Glide.with(it).clear(it) }
            glideRequestManager.load(R.drawable.asphalt_image_placeholder).into(findViewById<ImageView>(R.id.iv_image))
        } else {
            // The image loads as a bitmap, and the same placeholder shows both while loading and
            // when loading fails.
            val requestBuilder = glideRequestManager.asBitmap().load(url)
            requestBuilder.placeholder(R.drawable.asphalt_image_placeholder)
                .error(R.drawable.asphalt_image_placeholder)
                .into(findViewById<ImageView>(R.id.iv_image))
        }
    }

    // A remote logo wins; the drawable id is then used as its error image.
    fun setProductLogo(productLogoUrl: String = "", productLogoDrawable: Int = 0) {
        // With a URL but no drawable id, the placeholder becomes the error image. With neither,
        // the logo is hidden.
        if (!productLogoUrl.isBlank() && productLogoDrawable != 0) {
            setProductLogoFromUrl(productLogoUrl, productLogoDrawable)
        } else if (!productLogoUrl.isBlank() && productLogoDrawable == 0) {
            setProductLogoFromUrl(productLogoUrl, R.drawable.asphalt_image_placeholder)
        } else {
            // Clearing cancels any earlier URL load so that it cannot later overwrite the drawable
            // or the hidden state set next.
            findViewById<ImageView>(R.id.iv_logo).let { glideRequestManager.clear(it) }
            // A non-zero id here is shown directly, without Glide.
            setProductLogoResource(productLogoDrawable)
        }
    }

    /**
     * This bypasses Glide, so a URL load still running on the logo view may later replace this
     * drawable.
     */
    fun setProductLogoDrawable(drawable: Drawable) {
        findViewById<ImageView>(R.id.iv_logo).makeVisible()
        findViewById<ImageView>(R.id.iv_logo).setImageDrawable(drawable)
    }

    /**
     * Zero hides the logo; a null drawable leaves it unchanged.
     */
    fun setProductLogoResource(resourceId: Int) {
        if (resourceId != 0) {
            ContextCompat.getDrawable(context, resourceId).let {
                if (it != null)
                    setProductLogoDrawable(it)
            }
        } else {
            findViewById<ImageView>(R.id.iv_logo).makeGone()
        }
    }

    /**
     * Blank text hides only the source view. Other text shows the bottom row as well and is
     * shortened by ellipsize with a limit of 20.
     */
    fun setSourceText(text: String) {
        if (!text.isBlank()) {
            findViewById<View>(R.id.rl_bottom_layout).makeVisible()
            findViewById<TextView>(R.id.tv_source).makeVisible()
            findViewById<TextView>(R.id.tv_source).text = text.ellipsize(20)
        } else {
            findViewById<TextView>(R.id.tv_source).makeGone()
        }
    }

    /**
     * The text is set as given even when empty; neither the title nor the description view is ever
     * hidden here.
     */
    fun setCardDescription(text: String) {
        findViewById<TextView>(R.id.tv_card_description).text = text
    }

    fun setCardTitle(text: String) {
        findViewById<TextView>(R.id.tv_card_title).text = text
    }
}
