/*
 * A card view that shows a poll: a product logo, a title, an optional description, up to four
 * radio options and a call-to-action button. Its content comes either from XML attributes at
 * construction or from a PollCardData passed to bindData. bindData sends the header to the logo,
 * title and description setters and hides the third and fourth options when they are blank. It
 * also wires the radio group so that checking an option stores that option's child index and
 * enables the button. Clicking the button then hands the stored index to the listener. URL logos
 * load through one Glide request manager tied to the card's context.
 */
package com.obvaria.asphalt.shuffle.pollcard

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.obvaria.asphalt.R
import com.obvaria.asphalt.buttons.AsphaltButton
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpFloat

class PollCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

  private val glideRequestManager = Glide.with(context)
  /**
   * Child index of the checked option within the radio group, or -1 until a check change is
   * received; the button click reports this value as it is.
   */
  private var selectedIndex: Int = -1

  init {
    radius = 8f.toDpFloat(context)
    cardElevation = 2f.toDpFloat(context)

    LayoutInflater.from(context).inflate(R.layout.asphalt_shuffle_poll_card, this, true)
    // Attributes are read only when the view comes from XML; a logo resource id of 0 means none
    // was given, and absent strings leave the layout's own text in place.
    attrs?.also { attr ->
      context.obtainStyledAttributes(attr, R.styleable.PollCard, 0, 0)
          .also { typedArray ->
            typedArray.getResourceId(R.styleable.PollCard_product_logo_drawable, 0)
                .also { productLogo ->
                  if (productLogo != 0) {
                    setProductLogo(productLogo)
                  }
                }

            typedArray.getString(R.styleable.PollCard_card_title)
                ?.also { cardTitle ->
                  setCardTitle(cardTitle)
                }
            typedArray.getString(R.styleable.PollCard_card_description)
                ?.also { cardDescription ->
                  setCardDescription(cardDescription)
                }
            typedArray.getString(R.styleable.PollCard_cta_text)
                ?.also { ctaText ->
                  setCtaText(ctaText)
                }
            // Recycled only after every attribute has been read, since values cannot be taken from
            // the array afterwards.
            typedArray.recycle()
          }
      invalidate()
    }
  }

  private fun setCtaText(ctaText: String) {
    findViewById<AsphaltButton>(R.id.btn_cta).text = ctaText
  }

  private fun setRadioButtonText(data: PollCardData) {
    findViewById<RadioButton>(R.id.rb_option_a).text = data.optionA
    findViewById<RadioButton>(R.id.rb_option_b).text = data.optionB
    // Visibility is set on every bind, so a reused card does not keep an option shown from earlier
    // data; a blank value such as "  " hides option C and leaves A, B and D.
    if (!data.optionC.isBlank()) {
      findViewById<RadioButton>(R.id.rb_option_c).makeVisible()
      findViewById<RadioButton>(R.id.rb_option_c).text = data.optionC
    } else {
      findViewById<RadioButton>(R.id.rb_option_c).makeGone()
    }

    if (!data.optionD.isBlank()) {
      findViewById<RadioButton>(R.id.rb_option_d).makeVisible()
      findViewById<RadioButton>(R.id.rb_option_d).text = data.optionD
    } else {
      findViewById<RadioButton>(R.id.rb_option_d).makeGone()
    }
  }

  fun bindData(data: PollCardData, pollItemClickListener: ((Int) -> Unit)? = null) {
    // A URL wins, with the resource id used as its error image; without a URL the id is shown
    // directly; with no logo data the image view is hidden.
    data.headerData.productLogoData?.also {
      it.productLogoUrl?.also { productLogoUrl ->
        setProductLogo(productLogoUrl, it.productLogoId)
      } ?: run {
        setProductLogo(it.productLogoId)
      }
    } ?: run {
      findViewById<ImageView>(R.id.iv_product_logo).makeGone()
    }

    setCardTitle(data.headerData.cardTitle)
    data.headerData.cardDescription?.also { cardDescription: String ->
      setCardDescription(cardDescription)
    } ?: run {
      findViewById<TextView>(R.id.tv_card_desc).makeGone()
    }
    setCtaText(data.ctaText)
    setRadioButtonText(data)

    // The index is the checked view's position among the group's children, and gone children still
    // count, so hiding C does not shift D's index.
    findViewById<RadioGroup>(R.id.rg_options).setOnCheckedChangeListener { group, checkedId ->
      selectedIndex = findViewById<RadioGroup>(R.id.rg_options).indexOfChild(
          findViewById(checkedId)
      )
      findViewById<AsphaltButton>(R.id.btn_cta).isEnabled = true
    }

    findViewById<AsphaltButton>(R.id.btn_cta).setOnClickListener {
      pollItemClickListener?.invoke(selectedIndex)
    }
  }

  fun setCardDescription(cardDescription: String) {
    findViewById<TextView>(R.id.tv_card_desc).also {
      it.makeVisible()
      it.text = cardDescription
    }
  }

  fun setProductLogo(@DrawableRes productLogo: Int) {
    findViewById<ImageView>(R.id.iv_product_logo).also {
      // Cancels any Glide load still aimed at this view, so a late URL result cannot replace the
      // resource set below.
      glideRequestManager.clear(it)
      it.makeVisible()
      it.setImageResource(productLogo)
    }
  }

  fun setProductLogo(productLogo: Drawable) {
    findViewById<ImageView>(R.id.iv_product_logo).also {
      it.makeVisible()
      it.setImageDrawable(productLogo)
    }
  }

  fun setProductLogo(productLogoUrl: String, errorDrawableId: Int) {
    findViewById<ImageView>(R.id.iv_product_logo).also {
      it.makeVisible()
      // The placeholder shows while loading, and the errorDrawableId drawable replaces it if the
      // load fails.
      glideRequestManager.load(productLogoUrl)
          .placeholder(R.drawable.asphalt_image_placeholder)
          .error(ContextCompat.getDrawable(this.context, errorDrawableId))
          .into(findViewById<ImageView>(R.id.iv_product_logo))
    }
  }

  fun setCardTitle(cardTitle: String) {
    findViewById<TextView>(R.id.tv_card_title).also {
      it.text = cardTitle
    }
  }

}
