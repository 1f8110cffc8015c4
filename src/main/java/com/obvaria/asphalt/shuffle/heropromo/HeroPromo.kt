/*
 * HeroPromo is a card that inflates its own layout of product logo, main image, title, description
 * and CTA button, then fills those views either from XML attributes at construction or from a
 * HeroPromoData through bindData. Images and URL logos go through a Glide request manager bound to
 * the constructing context, and both click listeners are wrapped in DebounceClickListener.
 * bindData must settle the CTA's visibility before it picks the description's length limit, and
 * must set that limit before it sets the description text. onMeasure gives the card a fixed 3:2
 * shape and sizes the title from the card's width.
 */
package com.obvaria.asphalt.shuffle.heropromo

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.obvaria.asphalt.R
import com.obvaria.asphalt.buttons.AsphaltButton
import com.obvaria.asphalt.utils.DebounceClickListener
import com.obvaria.asphalt.utils.isVisible
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpFloat
import androidx.core.content.ContextCompat

class HeroPromo @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : CardView(context, attrs) {

  /**
   * Loads go through this manager, while clearing a view uses Glide.with on that view.
   */
  private val glideRequestManager = Glide.with(context)

  init {
    radius = 8f.toDpFloat(context)
    cardElevation = 2f.toDpFloat(context)
    preventCornerOverlap = false
    // Attaching to this card is what lets every later findViewById call find the inflated
    // children.
    LayoutInflater.from(context).inflate(R.layout.asphalt_shuffle_hero_promo, this, true)
    attrs?.let {
      context.obtainStyledAttributes(it, R.styleable.HeroPromo, 0, 0)
        .run {
          // A result of 0 means no logo attribute was given, so the layout's own logo is kept.
          val productLogo = getResourceId(R.styleable.HeroPromo_product_logo_drawable, 0)

          if (productLogo != 0) setProductLogo(productLogo)

          getString(R.styleable.HeroPromo_image_title)?.let { data ->
            setImageTitle(data)
          }

          getString(R.styleable.HeroPromo_image_description)?.let { data ->
            setImageDescription(data)
          }

          getString(R.styleable.HeroPromo_cta_text)?.let { data ->
            setCtaText(data)
          }

          // The TypedArray is recycled only after every attribute has been read from it.
          recycle()
        }
      invalidate()
    }
  }

  // The same listener handles both card and CTA clicks
  fun bindData(
    data: HeroPromoData,
    onCardClickListener: (() -> Unit)? = null
  ) {
    bindData(data, onCardClickListener, onCardClickListener)
  }

  fun bindData(
    data: HeroPromoData,
    onCardClickListener: (() -> Unit)? = null,
    onCtaClickListener: (() -> Unit)? = null
  ) {
    // A blank URL falls back to the resource, and the else branch clears any earlier URL request
    // so that a late download cannot replace the resource logo.
    if(data.productLogoUrl.isNotBlank()) {
      this.setProductLogo(
        productLogoUrl = data.productLogoUrl,
        logoResId = data.productLogo
      )
    }
    else {
      findViewById<ImageView>(R.id.iv_product_logo).let { Glide.with(it).clear(it) }
      this.setProductLogo(logoResId = data.productLogo)
    }
    this.setImage(url = data.imageUrl)
    this.setImageTitle(imageTitle = data.imageTitle)

    // The button may be hidden by this branch, but setCtaText makes it visible again, so a view
    // that is bound again shows the button when text is present.
    if (data.ctaText.isNotBlank()) {
      this.setCtaText(ctaText = data.ctaText)
    }
    else{
      findViewById<AsphaltButton>(R.id.btn_cta).makeGone()
    }

    setOnCardClickListener(onCardClickListener)
    setOnCtaClickListener(onCtaClickListener)

    // Allow a longer description when no CTA button is shown
    if(findViewById<AsphaltButton>(R.id.btn_cta).isVisible()){
      // If the CTA is visible, the description is cut to 65 characters. Without the button it may
      // run to 90.
      findViewById<TextView>(R.id.tv_image_description).filters = arrayOf<InputFilter>(
        InputFilter.LengthFilter(65)
      )
    }else{
      findViewById<TextView>(R.id.tv_image_description).filters = arrayOf<InputFilter>(
        InputFilter.LengthFilter(90)
      )
    }
    // This runs last because the length filter is applied when the text is set. Setting the text
    // earlier would cut it to the previous limit.
    this.setImageDescription(imageDescription = data.imageDescription)

  }

  /**
   * Height is forced to two thirds of the given width, e.g. a 360px-wide card measures 240px tall.
   * The title is capped at half the width given to the container by this measure.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

    // Height is fixed to width / 1.5
    val heightSpec = View.MeasureSpec.makeMeasureSpec(
      (View.MeasureSpec.getSize(widthMeasureSpec) / 1.5).toInt(), View.MeasureSpec.EXACTLY
    )

    // For example, a width of 360 with 16px padding on each side gives a title width of (360-32)/2
    // = 164.
    val titleWidth = (View.MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight) / 2
    val titleView = findViewById<TextView>(R.id.tv_image_title)
    // Setting width fixes both the minimum and the maximum width. The check skips this when both
    // already match, so no new layout is requested on every measure.
    if (titleView.minWidth != titleWidth || titleView.maxWidth != titleWidth) titleView.width = titleWidth

    // Children are measured against the exact height worked out above.
    super.onMeasure(widthMeasureSpec, heightSpec)
  }

  fun setImageDescription(imageDescription: String) {
    findViewById<TextView>(R.id.tv_image_description).text = imageDescription
  }

  fun setCtaText(ctaText: String) {
    findViewById<AsphaltButton>(R.id.btn_cta).run {
      makeVisible()
      text = ctaText
    }
  }

  fun setImage(url: String) {
    if (url.isNotBlank()) {
      glideRequestManager
        .asBitmap()
        .load(url)
        .placeholder(R.drawable.asphalt_image_placeholder)
        .error(R.drawable.asphalt_image_placeholder)
        .into(findViewById(R.id.iv_image))
    } else {
      // An empty URL cancels any pending load into the image before the placeholder is shown.
      findViewById<ImageView>(R.id.iv_image).let { Glide.with(it).clear(it) }
      glideRequestManager.load(R.drawable.asphalt_image_placeholder).into(
        findViewById(
          R.id.iv_image
        )
      )
    }
  }

  fun setProductLogo(logoResId: Int) {
    findViewById<ImageView>(R.id.iv_product_logo).setImageResource(logoResId)
  }

  fun setProductLogo(productLogo: Drawable) {
    findViewById<ImageView>(R.id.iv_product_logo).setImageDrawable(productLogo)
  }

  fun setProductLogo(productLogoUrl: String, logoResId: Int){
    // The placeholder shows while loading, and the logoResId drawable shows if the URL fails.
    glideRequestManager.load(productLogoUrl)
      .placeholder(R.drawable.asphalt_image_placeholder)
      .error(ContextCompat.getDrawable(context, logoResId))
      .into(findViewById<ImageView>(R.id.iv_product_logo))
  }

  fun setImageTitle(imageTitle: String) {
    findViewById<TextView>(R.id.tv_image_title).text = imageTitle
  }

  fun setOnCardClickListener(cardClickedListener: (() -> Unit)? = null) {
    // Each call replaces the previous listener. A null callback leaves the card clickable, but a
    // click does nothing.
    setOnClickListener(
      object : DebounceClickListener() {
        override fun doClick(v: View) {
          cardClickedListener?.invoke()
        }
      }
    )
  }

  fun setOnCtaClickListener(ctaClickedListener: (() -> Unit)? = null) {
    findViewById<AsphaltButton>(R.id.btn_cta).setOnClickListener(
      object : DebounceClickListener() {
        override fun doClick(v: View) {
          ctaClickedListener?.invoke()
        }
      }
    )
  }
}
