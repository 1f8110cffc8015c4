/*
 * Renders a tappable tile as a vertical LinearLayout with a caption and, depending on TileType,
 * either one main icon (SMALL) or an image container holding an icon or badge placeholder
 * (MEDIUM). XML attributes are read once in init into private fields. setProperties turns those
 * fields into view state: it applies the width, picks the render path, styles and ellipsizes the
 * caption, and installs the touch and accessibility handlers. Public setters update a field and
 * then either patch the matching child view or rerun setProperties.
 */
package com.obvaria.asphalt.aloha.tile

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaTileBinding
import com.obvaria.asphalt.aloha.extensions.ellipsize
import com.obvaria.asphalt.aloha.extensions.getDrawableCompat
import com.obvaria.asphalt.aloha.extensions.getStringViaResources
import com.obvaria.asphalt.aloha.extensions.setStyle
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.extensions.toPxInt

/**
 * Maximum caption length for SMALL tiles, passed to ellipsize in setProperties and setText.
 */
private const val TEXT_SMALL_LENGTH_LIMIT = 8

/**
 * Caption length limit for MEDIUM tiles, one character more than SMALL.
 */
private const val TEXT_MEDIUM_LENGTH_LIMIT = 9

/**
 * Tile width before conversion by toPxInt; SMALL and MEDIUM share the value 72f.
 */
private val SMALL_TILE_WIDTH = 72f

private val MEDIUM_TILE_WIDTH = 72f
class AlohaTile @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {
    private val binding = AsphaltAlohaTileBinding.inflate(LayoutInflater.from(context), this)

    private var imageDrawable: Drawable? = null

    private var placeholderType: PlaceholderType = PlaceholderType.ICON

    private var tileText: String? = null

    private var tileType: TileType = TileType.SMALL

    private var badgeText: String? = null

    private var showBadgeStroke: Boolean = false

    private var iconName: Icon? = null

    private var iconTint: Int? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        isFocusable = true

        // Attributes are read, and setProperties runs, only when an AttributeSet is given. A tile
        // built in code keeps the field defaults until a setter calls setProperties.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.AlohaTile, 0, 0)
            imageDrawable = typedArray.getDrawableCompat(context, R.styleable.AlohaTile_image_drawable)
            placeholderType =
                PlaceholderType.values()[typedArray.getInt(R.styleable.AlohaTile_placeholder_type, 0)]
            tileText = typedArray.getStringViaResources(R.styleable.AlohaTile_text)
            tileType = TileType.values()[typedArray.getInt(R.styleable.AlohaTile_tile_type, 0)]
            badgeText = typedArray.getStringViaResources(R.styleable.AlohaTile_badge_text)
            showBadgeStroke = typedArray.getBoolean(R.styleable.AlohaTile_show_badge_stroke, false)

            val accessibilityDescriptionText =
                typedArray.getStringViaResources(R.styleable.AlohaTile_accessibility_description)
            accessibilityDescriptionText?.let { description ->
                if (description.isNotEmpty()) {
                    setAccessibilityDescription(description)
                }
            }
            // The icon is stored only when an icon index and a nonzero color token are both set.
            // If either is missing, iconName and iconTint stay null and neither render path draws
            // an icon.
            val iconName = typedArray.getInt(R.styleable.AlohaTile_icon_name, -1)
            val iconTint = typedArray.getInt(R.styleable.AlohaTile_icon_color_token, 0)
            if (iconName != -1 && iconTint != 0) {
                this.iconName = Icon.values()[iconName]
                this.iconTint = iconTint
            }

            setProperties()
            typedArray.recycle()
        }
    }

    enum class PlaceholderType {
        ICON,
        BADGE
    }

    enum class TileType(val textStyle: Int, val tileWidth: Float, val textLimit: Int) {
        SMALL(R.style.CaptionSmallDemiDefault, SMALL_TILE_WIDTH, TEXT_SMALL_LENGTH_LIMIT),
        MEDIUM(R.style.CaptionSmallBookDefault, MEDIUM_TILE_WIDTH, TEXT_MEDIUM_LENGTH_LIMIT)
    }

    /**
     * Width is applied here too because, when the tile is inflated, its layoutParams are assigned
     * only after the constructor returns, so the pass made from init finds none.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutParams?.apply {
            width = tileType.tileWidth.toPxInt(context)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Switches the MEDIUM placeholder to the badge. It reapplies the stored badge text through
     * setBadgeText only when that text is not blank, then syncs the stroke.
     */
    private fun renderBadge() {
        binding.phIcon.visibility = GONE
        binding.phBadge.visibility = VISIBLE

        binding.phBadge.apply {
            this@AlohaTile.badgeText?.takeIf { it.isNotBlank() }?.also { this@AlohaTile.setBadgeText(it) }
            if (showBadgeStroke) showStroke() else hideStroke()
        }
    }

    /**
     * Shows the icon placeholder; the icon itself is set only if iconName and iconTint are both
     * non-null.
     */
    private fun renderIcon() {
        binding.phIcon.visibility = VISIBLE
        binding.phBadge.visibility = GONE
        iconName?.let {
            iconTint?.let {
                binding.phIcon.setIcon(iconName!!, iconTint!!)
            }
        }
    }

    /**
     * MEDIUM layout: hides the main icon, shows the image container with imageDrawable (null
     * clears the image) and then renders the chosen placeholder.
     */
    private fun renderMediumTile() {
        binding.mediumTileContainer.visibility = VISIBLE
        binding.mainIconView.visibility = GONE
        binding.mainImageView.setImageDrawable(imageDrawable)
        when (placeholderType) {
            PlaceholderType.ICON -> renderIcon()
            PlaceholderType.BADGE -> renderBadge()
            else -> {
                //Do nothing
            }
        }
    }

    /**
     * SMALL layout: shows only the main icon and hides the whole medium container, so neither
     * imageDrawable nor the placeholder is displayed.
     */
    private fun renderSmallTile() {
        binding.mainIconView.visibility = VISIBLE
        binding.mediumTileContainer.visibility = GONE
        iconName?.let {
            iconTint?.let {
                binding.mainIconView.setIcon(iconName!!, iconTint!!)
            }
        }
    }

    /**
     * Full re-render. Each call installs a new touch listener, resets the size, redraws the
     * current tile type and reapplies the caption style and text.
     */
    private fun setProperties() {
        onTouchEvent()
        layoutParams?.apply {
            width = tileType.tileWidth.toPxInt(context)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        when (tileType) {
            TileType.SMALL -> renderSmallTile()
            TileType.MEDIUM -> renderMediumTile()
            else -> {
                //Do nothing
            }
        }
        binding.tvText.apply {
            setStyle(tileType.textStyle)
            // The caption is shortened through ellipsize with the type's limit, e.g. 8 for SMALL;
            // a null tileText clears the text.
            text = tileText?.ellipsize(tileType.textLimit)
        }
        // Installs the accessibility delegate for the caption on every call to setProperties.
        setTileTextAccessibilityProperties()
    }

    /**
     * Updates the badge view right away, even while the icon placeholder is shown; renderBadge
     * reapplies the stored value later.
     */
    fun setBadgeStroke(showBadgeStroke: Boolean) {
        this.showBadgeStroke = showBadgeStroke
        binding.phBadge.apply {
            if (showBadgeStroke) showStroke() else hideStroke()
        }
    }

    fun setBadgeText(text: String) {
        badgeText = text
        binding.phBadge.setBadgeText(text)
    }

    /**
     * Only the MEDIUM placeholder icon changes immediately. The SMALL tile's main icon picks up
     * the stored values on the next setProperties.
     */
    fun setIcon(iconName: Icon, iconTint: Int) {
        this.iconName = iconName
        this.iconTint = iconTint
        binding.phIcon.setIcon(iconName = iconName, iconColor = iconTint)
    }

    fun setImageDrawable(drawable: Drawable) {
        imageDrawable = drawable
        binding.mainImageView.setImageDrawable(drawable)
    }

    /**
     * Triggers a full setProperties pass so that the placeholder switch takes effect.
     */
    fun setPlaceholderType(phType: PlaceholderType) {
        placeholderType = phType
        setProperties()
    }

    /**
     * Updates only the caption text, using the current tileType limit; the style stays as the last
     * setProperties call left it.
     */
    fun setText(text: String) {
        tileText = text
        binding.tvText.text = text.ellipsize(tileType.textLimit)
    }

    /**
     * Rerenders everything, which reapplies the width, the caption style and the ellipsis limit of
     * the new type.
     */
    fun setTileType(tileType: TileType) {
        this.tileType = tileType
        setProperties()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun onTouchEvent() {
        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    downAnimation()
                    return false
                } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                    upAnimation()
                    return false
                }
                return true
            }
        })
    }

    /**
     * Press feedback: after 100 ms the tile shrinks from 1 to 0.98 on both axes and moves down by
     * 2, converted by toPxFloat, over 33 ms.
     */
    private fun downAnimation() {
        val scaleDownX =
            ObjectAnimator.ofFloat(
                this,
                SCALE_X,
                1f,
                0.98f
            )
        val scaleDownY =
            ObjectAnimator.ofFloat(
                this,
                SCALE_Y,
                1f,
                0.98f
            )
        val translationY = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 2.toPxFloat(context))
        val scaleDown = AnimatorSet()
        scaleDown.apply {
            playTogether(scaleDownX, scaleDownY, translationY)
            duration = 33
            startDelay = 100
            start()
        }
    }

    /**
     * Release feedback: after the same 100 ms delay, scale returns from 0.98 to 1 and translation
     * returns to 0 over 84 ms.
     */
    private fun upAnimation() {
        val scaleDownX =
            ObjectAnimator.ofFloat(
                this,
                SCALE_X,
                0.98f,
                1f
            )
        val scaleDownY =
            ObjectAnimator.ofFloat(
                this,
                SCALE_Y,
                0.98f,
                1f
            )
        val translationY = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0f)
        val scaleDown = AnimatorSet()
        scaleDown.apply {
            playTogether(scaleDownX, scaleDownY, translationY)
            duration = 84
            startDelay = 100
            start()
        }
    }

    /**
     * Accessibility services get the full tileText on the caption node instead of the ellipsized
     * text shown on screen. The delegate reads the field at query time, so later setText calls are
     * reflected.
     */
    private fun setTileTextAccessibilityProperties() {
        ViewCompat.setAccessibilityDelegate(binding.tvText, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.text = tileText
            }
        })
    }

    /**
     * Sets the tile's content description; from XML it is applied only when the attribute is
     * non-empty.
     */
    fun setAccessibilityDescription(description: String) {
        contentDescription = description
    }
}
