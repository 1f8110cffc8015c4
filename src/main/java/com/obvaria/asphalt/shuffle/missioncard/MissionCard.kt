/*
 * Builds a mission card: in init it inflates the layout, then sizes the logo and card height from
 * the screen width. bindData fills the views from a MissionCardData. It then sets a left-to-right
 * gradient background, with a tiled pattern layer when one is given. The layout must be inflated
 * before any findViewById lookup here, so the sizing helpers run only after inflation. The CTA
 * click goes through ctaListener, which is read at click time.
 */
package com.obvaria.asphalt.shuffle.missioncard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.obvaria.asphalt.R
import com.obvaria.asphalt.buttons.AsphaltButton
import com.obvaria.asphalt.utils.AsphaltCircleImageView
import com.obvaria.asphalt.utils.ellipsize
import com.obvaria.asphalt.utils.getColorCompat
import com.obvaria.asphalt.utils.getDrawableCompat
import com.obvaria.asphalt.utils.getScreenWidth
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpFloat

class MissionCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    /**
     * Glide is bound to the card's context, so logo requests follow that context's lifecycle.
     */
    private val glideRequestManager = Glide.with(context)

    /**
     * Never changed in the shown code, so the card width always subtracts 48 via toDpFloat.
     */
    private var isInCarousel = true

    var ctaListener: (() -> Unit)? = null

    init {
        radius = 8f.toDpFloat(context)
        cardElevation = 2f.toDpFloat(context)
        // Attaches the layout to this card; the sizing calls below need its views to exist
        // already.
        LayoutInflater.from(context)
            .inflate(R.layout.asphalt_shuffle_mission_card, this, true)
        updateImageDimensions()
        resizeCard()
    }

    private fun getCardWidth(): Float {
        val screenWidth = resources.getScreenWidth()
        // Screen width minus a margin from toDpFloat. For example, a width of 900 after the
        // subtraction gives a card height of 600 and a logo side of 189.
        return screenWidth - if (isInCarousel) 48f.toDpFloat(context) else 32f.toDpFloat(context)
    }

    // Replaces the alpha byte of the colour's hex form with "00" to get a fully transparent variant
    private fun getTransparencyColor(endColor: Int): Int {
        val hexColor = Integer.toHexString(endColor)
        return Color.parseColor(hexColor.replaceRange(0..1, "#00"))
    }

    private fun resizeCard() {
        val width = getCardWidth()
        val cardContainerRl = findViewById<RelativeLayout>(R.id.rl_card_container)
        // Keeps a 3:2 width-to-height ratio for the container.
        cardContainerRl.layoutParams.height = (width / 1.5).toInt()
        requestLayout()
    }

    private fun Drawable.toBitmap(): Bitmap {
        // Uses the drawable's intrinsic size, so the pattern drawable needs a positive width and
        // height; Bitmap.createBitmap throws on zero or negative sizes.
        val bitmap = Bitmap.createBitmap(this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        this.setBounds(0, 0, canvas.width, canvas.height)
        this.draw(canvas)
        return bitmap
    }

    private fun updateImageDimensions() {
        val width = getCardWidth()
        // The logo is a square whose side is 21% of the card width, truncated to an int.
        val imageSideLength = (width * 0.21).toInt()
        val imageBorderFl = findViewById<FrameLayout>(R.id.fl_image_border)
        imageBorderFl.layoutParams.width = imageSideLength
        imageBorderFl.layoutParams.height = imageSideLength

        val imageLogoIv = findViewById<AsphaltCircleImageView>(R.id.iv_logo)
        imageLogoIv.layoutParams.width = imageSideLength
        imageLogoIv.layoutParams.height = imageSideLength
    }

    /**
     * Sets every view from the data each time, so one card can be rebound to different data.
     */
    fun bindData(missionCardData: MissionCardData) {
        setCardLabel(missionCardData.cardLabel)
        setCardTitle(missionCardData.cardTitle)
        setCardReward(missionCardData.cardReward)
        setInfoText(missionCardData.infoText)
        setInfoTextIcon(missionCardData.infoIcon)
        // Null optional fields hide their views, so no text from an earlier bind stays shown.
        missionCardData.additionalInfo?.let { setAdditionalInfoText(it) }
            ?: findViewById<TextView>(R.id.tv_additional_info).makeGone()
        missionCardData.ctaText?.let { setCtaText(it) }
            ?: findViewById<AsphaltButton>(R.id.btn_cta).makeGone()
        setProductLogo(missionCardData.imageUrl)
        // A start colour of 0 means unset, so both default colours are used and gradientEndColor
        // is ignored.
        if (missionCardData.gradientStartColor == 0) {
            val gradientStartColorDefault = context.getColorCompat(R.color.mission_first_start_color)
            val gradientEndColorDefault = context.getColorCompat(R.color.mission_first_end_color)
            setBackgroundGradient(
                gradientStartColorDefault,
                gradientEndColorDefault,
                missionCardData.patternDrawable
            )
        } else {
            setBackgroundGradient(
                missionCardData.gradientStartColor,
                missionCardData.gradientEndColor,
                missionCardData.patternDrawable
            )
        }

        val cta = findViewById<AsphaltButton>(R.id.btn_cta)
        // Replaced on every bind; a listener assigned after binding still fires, because
        // ctaListener is read on click.
        cta.setOnClickListener {
            ctaListener?.invoke()
        }
    }

    fun setAdditionalInfoText(additionalInfoText: SpannableString) {
        val additionalInfoTv = findViewById<TextView>(R.id.tv_additional_info)
        additionalInfoTv.makeVisible()
        additionalInfoTv.text = additionalInfoText
    }

    /**
     * With no pattern the background is a single two-colour gradient with 8-scaled rounded
     * corners.
     */
    fun setBackgroundGradient(gradientStartColor: Int, gradientEndColor: Int, patternDrawable: Int? = null) {
        val defaultGradient = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(gradientStartColor, gradientEndColor)
        ).apply { cornerRadius = 8f.toDpFloat(context) }

        if (patternDrawable != null) {
            // get pattern
            val resolvedPatternDrawable = ContextCompat.getDrawable(context, patternDrawable)!!
            val bitmapDrawable = BitmapDrawable(
                context.resources,
                resolvedPatternDrawable.toBitmap()
            ).apply {
                // Repeats the bitmap in both directions to fill the card instead of stretching it.
                setTileModeX(Shader.TileMode.REPEAT)
                setTileModeY(Shader.TileMode.REPEAT)
            }

            // get mask
            val startTransparentColor: Int = getTransparencyColor(gradientEndColor)
            // Runs from a clear copy of the end colour on the left to the solid end colour on the
            // right. Drawn above the pattern, it lets the pattern show at the left and hides it
            // toward the right.
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(startTransparentColor, gradientEndColor)
            ).apply { cornerRadius = 8f.toDpFloat(context) }

            // Layers are drawn in array order: base gradient first, then the pattern, then the
            // mask on top.
            background = LayerDrawable(
                arrayOf(
                    defaultGradient,
                    bitmapDrawable,
                    gradientDrawable
                )
            )
        } else {
            background = defaultGradient
        }
    }

    fun setCtaText(ctaText: String) {
        val ctaTv = findViewById<AsphaltButton>(R.id.btn_cta)
        ctaTv.makeVisible()
        ctaTv.text = ctaText
    }

    fun setProductLogo(url: String) {
        val productLogoIv = findViewById<AsphaltCircleImageView>(R.id.iv_logo)
        // The placeholder shows while the image loads and stays in place if the load fails.
        glideRequestManager
            .asBitmap()
            .load(url)
            .placeholder(R.drawable.asphalt_image_placeholder)
            .error(R.drawable.asphalt_image_placeholder)
            .into(productLogoIv)
    }

    fun setCardLabel(label: String) {
        val labelTv = findViewById<TextView>(R.id.tv_label)
        // Cut down through ellipsize with a limit of 22.
        labelTv.text = label.ellipsize(22)
    }

    fun setCardReward(reward: SpannableString) {
        val cardRewardSpan = findViewById<TextView>(R.id.tv_reward)
        cardRewardSpan.text = reward
    }

    fun setCardTitle(title: SpannableString) {
        val cardTitleTv = findViewById<TextView>(R.id.tv_title)
        cardTitleTv.text = title
    }

    fun setInfoText(infoText: String) {
        val infoTv = findViewById<TextView>(R.id.tv_info)
        // Cut down through ellipsize with a limit of 35.
        infoTv.text = infoText.ellipsize(35)
    }

    fun setInfoTextIcon(@DrawableRes infoIcon: Int) {
        val infoTv = findViewById<TextView>(R.id.tv_info)
        val infoIconLeft = context.getDrawableCompat(infoIcon)
        // Puts the icon at the start side at its intrinsic size and clears any drawables on the
        // other sides.
        infoTv.setCompoundDrawablesWithIntrinsicBounds(infoIconLeft, null, null, null)
    }
}
