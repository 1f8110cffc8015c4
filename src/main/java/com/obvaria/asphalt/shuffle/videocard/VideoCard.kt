/*
 * A card view that inflates one fixed layout and fills it with a product logo, a Glide-loaded
 * image, a title, a description, a source text and up to three action icons. It is filled either
 * from XML attributes in init or from a VideoCardData through bindData. The image height is fixed
 * once in init from the screen width. The source text and the icons share one bottom container,
 * rl_bottom_layout, which most setters show or hide, so the last setter called decides whether it
 * is visible. Each icon flips its activated state on a debounced click and then calls the matching
 * listener property.
 */
package com.obvaria.asphalt.shuffle.videocard

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.ellipsize
import com.obvaria.asphalt.utils.getScreenWidth
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpFloat
import com.obvaria.asphalt.utils.toDpInt
import kotlin.math.roundToInt

class VideoCard
/**
 * JvmOverloads yields a (Context) constructor for code and a (Context, AttributeSet) constructor
 * for XML inflation.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    // Bound to the construction context; it serves the image and URL-logo loads, while clears go
    // through Glide.with(view).
    private val glideRequestManager = Glide.with(context)
    // Set only from the XML carousel_flag, so cards built in code always get the 32 padding
    // branch.
    private var isInCarousel = false

    // Read at click time, so it can be assigned before or after an icon is set; when null, a click
    // only toggles the icon's activated state.
    var actionItem1DrawableClickListener: (() -> Unit)? = null
    var actionItem2DrawableClickListener: (() -> Unit)? = null
    var actionItem3DrawableClickListener: (() -> Unit)? = null

    init {
        radius = 8f.toDpFloat(context)
        cardElevation = 2f.toDpFloat(context)
        preventCornerOverlap = false

        // attachToRoot is true, so the layout's children become this card's children and every
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.asphalt_shuffle_video_card, this, true)

        // attrs is null when the card is created in code; then only the image sizing after this
        // block runs.
        attrs?.let { attributeSet ->

            val typedArray = context.obtainStyledAttributes(
                attributeSet, R.styleable.VideoCard, 0, 0
            )

            val productLogo = typedArray
                .getResourceId(R.styleable.VideoCard_product_logo_drawable, 0)
            // 0 means the attribute is absent; skipping keeps whatever logo the layout already
            // shows.
            if (productLogo != 0) {
                setProductLogo(productLogo)
            }

            typedArray.getString(R.styleable.VideoCard_video_title)?.let { videoTitle ->
                setVideoTitle(videoTitle)
            }

            typedArray.getString(R.styleable.VideoCard_video_description)?.let { videoDescription ->
                setVideoDescription(videoDescription)
            }

            // A missing attribute becomes an empty string, which hides tv_source.
            setSourceText(typedArray.getString(R.styleable.VideoCard_source_text) ?: "")

            // Order matters: with source text "X" and no icons, the source shows the container,
            // icons 1 and 2 (id 0) hide it, and icon 3 recomputes it from the visible tv_source,
            // so it ends up shown.
            setActionItem1Drawable(
                typedArray.getResourceId(R.styleable.VideoCard_action_icon_1, 0)
            )
            setActionItem2Drawable(
                typedArray.getResourceId(R.styleable.VideoCard_action_icon_2, 0)
            )

            setActionItem3Drawable(
                typedArray.getResourceId(R.styleable.VideoCard_action_icon_3, 0)
            )

            // Read last; it only feeds updateImageDimensions below, not any setter above.
            isInCarousel = typedArray.getBoolean(R.styleable.VideoCard_carousel_flag, false)
            typedArray.recycle()

            this.invalidate()
        }

        // Runs for both code and XML construction, after the flag is known.
        updateImageDimensions(isInCarousel)
    }

    // Height is (screen width minus side padding) divided by 1.78; e.g. a width of 1080 with
    // toDpInt giving 96 for 32 yields 984 / 1.78 ≈ 552.8, which rounds to 553.
    private fun updateImageDimensions(isInCarousel: Boolean) {
        val screenWidth = resources.getScreenWidth()
        val sidePadding = if (isInCarousel) 48f else 32f
        // Image height follows the available width at roughly a 16:9 ratio
        val newHeight = (screenWidth - sidePadding.toDpInt(context))
            .div(1.78)

        val ivImage = findViewById<ImageView>(R.id.iv_image)
        val params = ivImage.layoutParams
        // Mutates the existing params object without a new layout request; it is called only from
        // init, before the first layout pass.
        params.height = newHeight.roundToInt()
    }

    // A non-blank logo URL is loaded with the drawable id as its error fallback. Setters run in a
    // fixed order, so action item 3 has the final say on the bottom container.
    fun bindData(videoCardData: VideoCardData, onClick: (() -> Unit)? = null) {
        if (videoCardData.productLogoUrl.isNotBlank()) {
            setProductLogo(
                productLogoUrl = videoCardData.productLogoUrl,
                drawableId = videoCardData.productLogoDrawableId
            )
        } else {
            setProductLogo(videoCardData.productLogoDrawableId)
        }
        setImage(videoCardData.imageUrl)
        setVideoTitle(videoCardData.videoTitle)
        setVideoDescription(videoCardData.videoDescription)
        // A listener is always installed, even for a null onClick, so the card remains clickable.
        setOnCardClickListener(onClick)
        setSourceText(videoCardData.sourceText)
        setActionItem1Drawable(videoCardData.actionItem1Drawable)
        setActionItem2Drawable(videoCardData.actionItem2Drawable)
        setActionItem3Drawable(videoCardData.actionItem3Drawable)
    }

    // A null drawable hides both this icon and the whole bottom container, even if source text or
    // other icons are visible.
    fun setActionItem1Drawable(drawable: Drawable?) {
        drawable?.let {
            val containerView = findViewById<RelativeLayout>(R.id.rl_bottom_layout)
            containerView.makeVisible()

            val rlAsphaltActionItemView = findViewById<AppCompatImageView>(R.id.iv_action_item_1)

            rlAsphaltActionItemView.makeVisible()
            rlAsphaltActionItemView.setImageDrawable(drawable)
            // Debounced; the activated state is flipped before the callback runs.
            rlAsphaltActionItemView.setOnClickListener(object : DebounceClickListener() {
                override fun doClick(v: View) {
                    rlAsphaltActionItemView.isActivated = !rlAsphaltActionItemView.isActivated
                    actionItem1DrawableClickListener?.invoke()
                }

            })
        } ?: run {
            val containerView = findViewById<RelativeLayout>(R.id.rl_bottom_layout)
            containerView.makeGone()
            findViewById<AppCompatImageView>(R.id.iv_action_item_1).makeGone()
        }
    }

    fun setActionItem2Drawable(drawable: Drawable?) {
        drawable?.let {
            val containerView = findViewById<RelativeLayout>(R.id.rl_bottom_layout)
            containerView.makeVisible()

            val ivAsphaltActionItemView = findViewById<ImageView>(R.id.iv_action_item_2)
            ivAsphaltActionItemView.makeVisible()
            ivAsphaltActionItemView.setImageDrawable(drawable)
            ivAsphaltActionItemView.setOnClickListener(object : DebounceClickListener() {
                override fun doClick(v: View) {
                    ivAsphaltActionItemView.isActivated = !ivAsphaltActionItemView.isActivated
                    actionItem2DrawableClickListener?.invoke()
                }
            })
        } ?: run {
            val containerView = findViewById<RelativeLayout>(R.id.rl_bottom_layout)
            containerView.makeGone()
            findViewById<ImageView>(R.id.iv_action_item_2).makeGone()
        }
    }

    fun setActionItem3Drawable(drawable: Drawable?) {
        drawable?.let {
            val containerView = findViewById<RelativeLayout>(R.id.rl_bottom_layout)
            containerView.makeVisible()

            val ivAsphaltActionItemView = findViewById<ImageView>(R.id.iv_action_item_3)
            ivAsphaltActionItemView.makeVisible()
            ivAsphaltActionItemView.setImageDrawable(drawable)
            ivAsphaltActionItemView.setOnClickListener(object : DebounceClickListener() {
                override fun doClick(v: View) {
                    ivAsphaltActionItemView.isActivated = !ivAsphaltActionItemView.isActivated
                    actionItem3DrawableClickListener?.invoke()
                }
            })
        } ?: run {
            // Unlike items 1 and 2, hiding item 3 recomputes the container: it stays visible if
            // tv_source or either other icon is still visible.
            findViewById<ImageView>(R.id.iv_action_item_3).makeGone()
            val containerView = findViewById<RelativeLayout>(R.id.rl_bottom_layout)
            if (listOf(R.id.tv_source, R.id.iv_action_item_1, R.id.iv_action_item_2)
                    .any { findViewById<View>(it).visibility == View.VISIBLE }) {
                containerView.makeVisible()
            } else {
                containerView.makeGone()
            }
        }
    }

    // isNotBlank also treats whitespace-only URLs as absent.
    fun setImage(url: String) {
        if (url.isNotBlank()) {
            // The same placeholder is shown while loading and on failure.
            glideRequestManager.asBitmap()
                .load(url)
                .placeholder(R.drawable.asphalt_image_placeholder)
                .error(R.drawable.asphalt_image_placeholder)
                .into(this.findViewById<ImageView>(R.id.iv_image))
        } else {
            // Clearing cancels any pending load on the view, so a late bitmap cannot replace the
            // placeholder.
            this.findViewById<ImageView>(R.id.iv_image).let { Glide.with(it).clear(it) }
            glideRequestManager.load(R.drawable.asphalt_image_placeholder)
                .into(this.findViewById<ImageView>(R.id.iv_image))
        }
    }

    fun setProductLogo(@DrawableRes logoDrawable: Int) {
        // Clearing first stops an in-flight URL logo load from the String overload from
        // overwriting this resource.
        findViewById<ImageView>(R.id.iv_product_logo).let { Glide.with(it).clear(it) }
        findViewById<ImageView>(R.id.iv_product_logo).setImageResource(logoDrawable)
    }

    fun setSourceText(sourceText: String) {
        // The blank branch hides only the text and leaves the container's visibility unchanged.
        if (sourceText.isNotBlank()) {
            val containerView = findViewById<RelativeLayout>(R.id.rl_bottom_layout)
            containerView.makeVisible()

            val tvSource = findViewById<TextView>(R.id.tv_source)
            tvSource.makeVisible()
            tvSource.text = sourceText.ellipsize(20)
        } else {
            findViewById<TextView>(R.id.tv_source).makeGone()
        }
    }

    // Unlike the Int overload, this does not clear a pending Glide load on the logo view.
    fun setProductLogo(productLogo: Drawable) {
        findViewById<ImageView>(R.id.iv_product_logo).setImageDrawable(productLogo)
    }

    // Shows the placeholder while loading and the drawableId image if the URL load fails.
    fun setProductLogo(productLogoUrl: String, @DrawableRes drawableId: Int) {
            glideRequestManager.load(productLogoUrl)
                    .placeholder(R.drawable.asphalt_image_placeholder)
                    .error(ContextCompat.getDrawable(context, drawableId))
                    .into(this.findViewById<ImageView>(R.id.iv_product_logo))
    }

    // An id of 0 plays the role of null in the Drawable overload and hides the icon and the
    // container.
    fun setActionItem1Drawable(@DrawableRes drawableId: Int) {
        if (drawableId != 0) {
            val containerView = findViewById<RelativeLayout>(R.id.rl_bottom_layout)
            containerView.makeVisible()

            val asphaltActionItemView = findViewById<AppCompatImageView>(R.id.iv_action_item_1)

            asphaltActionItemView.makeVisible()
            asphaltActionItemView.setImageResource(drawableId)
            asphaltActionItemView.setOnClickListener(object : DebounceClickListener() {
                override fun doClick(v: View) {
                    asphaltActionItemView.isActivated = !asphaltActionItemView.isActivated
                    actionItem1DrawableClickListener?.invoke()
                }

            })
        } else {
            val containerView = findViewById<RelativeLayout>(R.id.rl_bottom_layout)
            containerView.makeGone()
            findViewById<AppCompatImageView>(R.id.iv_action_item_1).makeGone()
        }
    }

    fun setActionItem2Drawable(@DrawableRes drawableId: Int) {
        if (drawableId != 0) {
            val containerView = findViewById<RelativeLayout>(R.id.rl_bottom_layout)
            containerView.makeVisible()

            val asphaltActionItemView = findViewById<ImageView>(R.id.iv_action_item_2)
            asphaltActionItemView.makeVisible()
            asphaltActionItemView.setImageResource(drawableId)
            asphaltActionItemView.setOnClickListener(object : DebounceClickListener() {
                override fun doClick(v: View) {
                    asphaltActionItemView.isActivated = !asphaltActionItemView.isActivated
                    actionItem2DrawableClickListener?.invoke()
                }
            })
        } else {
            val containerView = findViewById<RelativeLayout>(R.id.rl_bottom_layout)
            containerView.makeGone()
            findViewById<ImageView>(R.id.iv_action_item_2).makeGone()
        }
    }

    fun setActionItem3Drawable(@DrawableRes drawableId: Int) {
        if (drawableId != 0) {
            val containerView = findViewById<RelativeLayout>(R.id.rl_bottom_layout)
            containerView.makeVisible()

            val asphaltActionItemView = findViewById<ImageView>(R.id.iv_action_item_3)
            asphaltActionItemView.makeVisible()
            asphaltActionItemView.setImageResource(drawableId)
            asphaltActionItemView.setOnClickListener(object : DebounceClickListener() {
                override fun doClick(v: View) {
                    asphaltActionItemView.isActivated = !asphaltActionItemView.isActivated
                    actionItem3DrawableClickListener?.invoke()
                }
            })
        } else {
            // Delegates to the Drawable overload so that the container's visibility is recomputed
            // rather than forced to gone.
            setActionItem3Drawable(null)
        }
    }

    // Each call replaces the previous card listener; clicks pass through the same debounce as the
    // icons.
    fun setOnCardClickListener(onCardClickListener: (() -> Unit)? = null) {
        setOnClickListener(object : DebounceClickListener() {
            override fun doClick(v: View) {
                onCardClickListener?.invoke()
            }
        })
    }

    // Sets the text as given; the view's visibility is never changed, so an empty string leaves an
    // empty view in place.
    fun setVideoDescription(videoDescription: String) {
        findViewById<TextView>(R.id.tv_video_description).text = videoDescription
    }

    // Like the description, the title is assigned without a blank check or visibility change.
    fun setVideoTitle(videoTitle: String) {
        findViewById<TextView>(R.id.tv_video_title).text = videoTitle
    }
}
