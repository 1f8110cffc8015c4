/*
 * A card view that shows one ongoing mission: label, title, status, an info line with an icon, a
 * logo loaded with Glide, and a row of progress views joined by connector images. bindData feeds
 * one data object through each public setter in turn. setProgress sizes the connectors from a card
 * width estimated from the screen width, not from measured layout. The carousel flag read from XML
 * in init changes that estimate. logoTarget keeps the current Glide request so that a new logo
 * load clears the previous one.
 */
package com.obvaria.asphalt.shuffle.ongoingmission

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.text.SpannableString
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.ellipsize
import com.obvaria.asphalt.utils.getColorCompat
import com.obvaria.asphalt.utils.getDrawableCompat
import com.obvaria.asphalt.utils.getScreenWidth
import com.obvaria.asphalt.utils.roundCorners
import com.obvaria.asphalt.utils.toDpFloat
import com.obvaria.asphalt.utils.toDpInt

class OnGoingMissionCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

  /**
   * Read once from the carousel_flag attribute; when true, getCardWidth subtracts 48dp instead of
   * 32dp from the screen width.
   */
  private var isInCarousel = false

  /**
   * The Glide target of the latest logo load, kept so setProgressLogo calls can cancel it before
   * starting another.
   */
  private var logoTarget: SimpleTarget<Bitmap>? = null

  init {
    radius = 8f.toDpFloat(context)
    cardElevation = 2f.toDpFloat(context)
    setCardBackgroundColor(ColorStateList.valueOf(context.getColorCompat(R.color.asphalt_white)))
    LayoutInflater
        .from(context)
        .inflate(R.layout.asphalt_shuffle_ongoing_mission_card, this, true)

    // Without XML attributes, such as when built in code, the card stays in non-carousel mode.
    attrs?.let {
      val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OnGoingMissionCard, 0, 0)
      isInCarousel = typedArray.getBoolean(R.styleable.OnGoingMissionCard_carousel_flag, false)
      typedArray.recycle()
    }
  }

  /**
   * Copies the existing params into LinearLayout params so the view can sit in the progress row,
   * centred vertically; the 6dp right margin is left off only for the last view.
   */
  private fun alignView(appCompatImageView: View, bottomCheck: Boolean = true) {
    val layoutParams = LinearLayout.LayoutParams(appCompatImageView.layoutParams)
    layoutParams.gravity = Gravity.CENTER_VERTICAL
    if (bottomCheck) {
      layoutParams.rightMargin = 6F.toDpInt(context)
    }
    appCompatImageView.layoutParams = layoutParams
  }

  /**
   * Builds one connector whose drawable shows whether the step before it is active; its 6dp right
   * margin is counted in setProgress's extraSpace.
   */
  private fun createConnectView(
    width: Int,
    active: Boolean = true
  ): AppCompatImageView {
    val appCompatImageView = AppCompatImageView(context)
    val resourceId = if (active) {
      ContextCompat.getDrawable(
          context,
          R.drawable.asphalt_shuffle_mission_progress_active
      )
    } else {
      ContextCompat.getDrawable(
          context,
          R.drawable.asphalt_shuffle_mission_progress_inactive
      )
    }
    val layoutParams = LinearLayout.LayoutParams(
        width,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    layoutParams.rightMargin = 6F.toDpInt(context)
    layoutParams.gravity = Gravity.CENTER_VERTICAL
    appCompatImageView.layoutParams = layoutParams
    appCompatImageView.setImageDrawable(resourceId)
    return appCompatImageView
  }

  /**
   * For example, with a 360dp-wide screen the card is taken as 312dp in a carousel, or 328dp
   * otherwise.
   */
  private fun getCardWidth(): Int {
    val cardWidth = if (isInCarousel) {
      resources.getScreenWidth() - 48F.toDpInt(context)
    } else {
      resources.getScreenWidth() - 32F.toDpInt(context)
    }
    return cardWidth
  }

  fun bindData(onGoingMissionCardData: OnGoingMissionCardData) {
    setCardLabel(onGoingMissionCardData.cardLabel)
    setCardTitle(onGoingMissionCardData.missionTitle)
    setCardStatus(onGoingMissionCardData.missionStatus)
    setInfoText(onGoingMissionCardData.infoText)
    setInfoTextIcon(onGoingMissionCardData.infoIcon)
    setProductLogo(onGoingMissionCardData.logoUrl)
    setProgress(onGoingMissionCardData.missionProgressDataList)
  }

  /**
   * Clearing the old target first stops a slower earlier load from overwriting the newer logo.
   */
  fun setProductLogo(url: String) {

    logoTarget?.let { Glide.with(context).clear(it) }
    logoTarget = Glide.with(context)
        .asBitmap()
        .load(url)
        .into(object : SimpleTarget<Bitmap>() {
          override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
          ) {
            resource?.let {
              // Corners are rounded on the bitmap itself with an 8dp radius, matching the card's
              // corner radius.
              val roundedBitmap = it.roundCorners(8F.toDpInt(context))
              findViewById<ImageView>(R.id.iv_logo).setImageBitmap(roundedBitmap)
            }
          }
        })
  }

  /**
   * Each view must already have a positive layout width, because that width is summed to size the
   * connectors.
   */
  fun setProgress(progressDataList: List<MissionProgressData>) {
    var totalComponentWidth = 0

    progressDataList.forEach {
      if (it.view.layoutParams == null || it.view.layoutParams.width <= 0) {
        throw IllegalArgumentException("Either layoutParams are not provided or width is less than zero")
      }
      totalComponentWidth += it.view.layoutParams.width
    }

    // Space left after the progress views and their margins is shared among the connectors between them
    val extraSpace = ((progressDataList.size - 2) * 12F.toDpInt(context)) + 12F.toDpInt(context)
    // Example with 1dp = 1px: 3 views of 40 each in a 280 container give extraSpace 24 and
    // connectors of (280 - 120 - 24) / 2 = 68.
    val progressWidth = (getProgressContainerWidth() - totalComponentWidth - extraSpace) / (progressDataList.size - 1)

    // Clearing first lets setProgress be called again without doubling the row.
    findViewById<LinearLayout>(R.id.ll_progress_container).removeAllViews()
    progressDataList.forEachIndexed { index, missionProgressData ->
      if (index != progressDataList.size - 1) {
        alignView(missionProgressData.view)
        findViewById<LinearLayout>(R.id.ll_progress_container).addView(missionProgressData.view)
        findViewById<LinearLayout>(R.id.ll_progress_container)
            .addView(createConnectView(progressWidth, missionProgressData.active))
      } else {
        alignView(missionProgressData.view, false)
        findViewById<LinearLayout>(R.id.ll_progress_container).addView(missionProgressData.view)
      }
    }
  }

  /**
   * The row is taken as 32dp narrower than the card.
   */
  private fun getProgressContainerWidth(): Int {
    return getCardWidth() - 32F.toDpInt(context)
  }

  fun setCardLabel(title: String) {
    findViewById<TextView>(R.id.tv_label).text = title
  }

  fun setCardStatus(status: SpannableString) {
    findViewById<TextView>(R.id.tv_status).text = status
  }

  fun setCardTitle(description: SpannableString) {
    findViewById<TextView>(R.id.tv_title).text = description
  }

  fun setInfoText(infoText: String) {
    // Text is shortened with ellipsize(20) before it is shown.
    findViewById<TextView>(R.id.tv_info).text = infoText.ellipsize(20)
  }

  /**
   * The icon resource is drawn at its intrinsic size at the start of the info text.
   */
  fun setInfoTextIcon(infoIcon: Int) {
    findViewById<TextView>(R.id.tv_info)
        .setCompoundDrawablesWithIntrinsicBounds(context.getDrawableCompat(infoIcon), null, null, null)
  }

}
