/*
 * A vertical LinearLayout card that shows a still thumbnail of an image URL and, on a tap, loads
 * the same URL again through Glide so that it animates, with a product logo, title and optional
 * description around it. Thumbnail loading and tap handling share two flags: isImageLoaded becomes
 * true only when the thumbnail bitmap is ready, and isPlaying becomes true once playback starts. A
 * tap plays only when the image is loaded and not already playing. bindData resets both flags
 * through setThumbnailImage before it attaches the click listener, and clear stops the animation
 * and shows the play icon again so the view can be reused.
 */
package com.obvaria.asphalt.shuffle.gifcard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.getScreenWidth
import com.obvaria.asphalt.utils.isGone
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible

/**
 * A Gif Card is used to show Gif with title, product logo and description.
 * This card can contain
 * - Product Logo
 * - Gif
 * - Card Title
 * - Card description
 * */
class GifCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * One Glide request manager, tied to the view's context, serves every thumbnail, gif and logo
     * load.
     */
    private val glideRequestManager: RequestManager

    private var isImageLoaded: Boolean = false
    private var isPlaying: Boolean = false

    init {
        glideRequestManager = Glide.with(context)

        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.asphalt_shuffle_gif_card, this, true)
        val gifImage = findViewById<ImageView>(R.id.iv_gif_image)
        // The layout params are sized before the first layout pass, using the height from
        // getImageHeight.
        gifImage.layoutParams.height = getImageHeight()

        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.GifCard, 0, 0)

            // A resource id of 0 means the attribute is absent, because 0 is the default passed to
            // getResourceId.
            val productLogo = attributes.getResourceId(R.styleable.GifCard_product_logo_drawable, 0)
            if (productLogo != 0) {
                setProductLogo(productLogo)
            }
            attributes.getString(R.styleable.GifCard_card_title)?.let { setCardTitle(it) }
            attributes.getString(R.styleable.GifCard_card_description)?.let { setCardDescription(it) }
            // The TypedArray must not be read after it is recycled, so every attribute is read
            // above.
            attributes.recycle()
            invalidate()
        }
    }

    /** Function to bind data to Gif Card. **/
    fun bindData(data: GifCardData, gifClickedListener: (() -> Unit)? = null) {
        val headerData = data.headerData
        val headerProductLogo = headerData.productLogoData
        // A logo URL gets the resource id as its error fallback. Without a URL, only the resource
        // id is used. With no logo data the view is hidden, which also clears a logo left visible
        // by an earlier bind of a reused view.
        if (headerProductLogo != null) {
            val logoUrl = headerProductLogo.productLogoUrl
            if (logoUrl != null) {
                setProductLogo(logoUrl, headerProductLogo.productLogoId)
            } else {
                setProductLogo(headerProductLogo.productLogoId)
            }
        } else {
            findViewById<ImageView>(R.id.iv_product_logo).makeGone()
        }
        // Both flags are reset here, so the listener attached below starts from a fresh state for
        // this URL.
        setThumbnailImage(data.gifImageUrl)
        setCardTitle(headerData.cardTitle)

        val cardDesc = headerData.cardDescription
        if (cardDesc != null) {
            setCardDescription(cardDesc)
        } else {
            findViewById<TextView>(R.id.tv_card_desc).makeGone()
        }

        // The new listener captures this data's URL and replaces the listener from any earlier
        // bind.
        setOnGifClickListener(data.gifImageUrl, gifClickedListener)

        // Handle the UI change when there is a change in the viewHolder/adapter.
        // When the gif is not playing but the play icon is hidden, show the play icon again.
        if (!isPlaying && findViewById<ImageView>(R.id.iv_play_gif).isGone()) {
            findViewById<ImageView>(R.id.iv_play_gif).makeVisible()
        }
    }

    private fun getImageHeight(): Int {
        val mScreenWidth = resources.getScreenWidth()
        // The height is 80% of the screen width, for example 1080 px gives 1080 / 1.25 = 864 px.
        return (mScreenWidth / 1.25).toInt()
    }

    /** Loading and playing a gif file. **/
    private fun playGif(imageUrl: String) {
        // DATA caches the original source bytes, so the animated file is kept. dontAnimate skips
        // the transition from the placeholder. Loading into the same ImageView replaces the
        // thumbnail request.
        with(glideRequestManager.load(imageUrl).diskCacheStrategy(DiskCacheStrategy.DATA)) {
            placeholder(R.drawable.asphalt_image_placeholder).error(R.drawable.asphalt_image_placeholder)
                .dontAnimate()
                .into(findViewById<ImageView>(R.id.iv_gif_image))
        }
        // The play icon is hidden as soon as the load is requested, not when it completes.
        findViewById<ImageView>(R.id.iv_play_gif).makeGone()
    }

    /** Stops the playing gif and shows the play icon again. **/
    fun clear() {
        val image = findViewById<ImageView>(R.id.iv_gif_image)
        val drawable = image.drawable
        // Only an animated drawable can be stopped; a still bitmap thumbnail is left untouched.
        if (drawable is Animatable) drawable.stop()
        findViewById<ImageView>(R.id.iv_play_gif).makeVisible()
        isPlaying = false
    }

    /** Set card description. **/
    fun setCardDescription(description: String) {
        findViewById<TextView>(R.id.tv_card_desc).makeVisible()
        findViewById<TextView>(R.id.tv_card_desc).text = description
    }

    /** Setting card title. **/
    fun setCardTitle(title: String) {
        findViewById<TextView>(R.id.tv_card_title).text = title
    }

    /**
     * Set the thumbnail image shown before the gif is played.
     * Play button should be visible only when image is completely loaded.
     * Otherwise, It wouldn't do anything.
     * */
    fun setThumbnailImage(thumbnailUrl: String) {
        // Resetting before the load starts means a tap during loading is ignored.
        isImageLoaded = false
        isPlaying = false
        if (!thumbnailUrl.isBlank()) {
            // asBitmap decodes a single still frame, so an animated URL shows only its first frame
            // as the thumbnail.
            with(glideRequestManager.asBitmap().load(thumbnailUrl).diskCacheStrategy(DiskCacheStrategy.ALL)) {
                placeholder(R.drawable.asphalt_image_placeholder)
                    .error(R.drawable.asphalt_image_placeholder)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The play icon appears only on success, so a failed load never
                            // enables tapping.
                            isImageLoaded = true
                            findViewById<ImageView>(R.id.iv_play_gif).makeVisible()
                            // Returning false lets Glide still deliver the bitmap to the
                            // ImageView.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide show the error drawable.
                            return false
                        }
                    }).into(findViewById<ImageView>(R.id.iv_gif_image))
            }
        } else {
            // For a blank URL, clear shows the play icon, but isImageLoaded stays false, so taps
            // do nothing.
            clear()
            glideRequestManager.load(R.drawable.asphalt_image_placeholder)
                .into(findViewById<ImageView>(R.id.iv_gif_image))
        }
    }

    /** Setting product logo. **/
    fun setProductLogo(productLogo: Int) {
        // Cancels any pending URL load into this view, so it cannot later overwrite the resource
        // set below.
        glideRequestManager.clear(findViewById<ImageView>(R.id.iv_product_logo))
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
        findViewById<ImageView>(R.id.iv_product_logo).setImageResource(productLogo)
    }

    /** Setting product logo as drawable. **/
    fun setProductLogo(productLogo: Drawable) {
        // Unlike the resource-id overload, this does not cancel a pending Glide load into the logo
        // view.
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
        findViewById<ImageView>(R.id.iv_product_logo).setImageDrawable(productLogo)
    }

    /** Setting product logo from url, with the resource id drawable as error. **/
    fun setProductLogo(logoUrl: String, productLogo: Int) {
        findViewById<ImageView>(R.id.iv_product_logo).makeVisible()
        // The placeholder shows while loading, and the productLogo resource is shown if the URL
        // fails.
        glideRequestManager.load(logoUrl).placeholder(R.drawable.asphalt_image_placeholder)
            .error(ContextCompat.getDrawable(context, productLogo))
            .into(findViewById<ImageView>(R.id.iv_product_logo))
    }

    /** Setting on click listener on gif image. **/
    fun setOnGifClickListener(gifImageUrl: String, gifClickedListener: (() -> Unit)? = null) {
        findViewById<ImageView>(R.id.iv_gif_image).setOnClickListener(object : DebounceClickListener() {
            override fun doClick(view: View) {
                // isPlaying is set after playGif starts the load, so the callback fires once per
                // playback until clear or a new thumbnail resets the flag.
                if (!isPlaying && isImageLoaded) {
                    playGif(gifImageUrl)
                    isPlaying = true
                    gifClickedListener?.invoke()
                }
            }
        })
    }
}
