/*
 * Draws a pill-shaped chip as a horizontal LinearLayout holding a text view and optional left and
 * right icons, with a filled rounded background and outline painted behind them. showData is the
 * main entry point: it sets the enabled state, then selection, then text, icons, content
 * description and id. Two colour palettes, normal and activated, live in fields. The style and
 * enabled setters rewrite those palettes, and select() or deselect() copy the active palette into
 * the paints, the text colour and the icon tints. Touches drive short scale animations through an
 * AnimOrchestrator and are debounced by a release time that every ChipView shares.
 */
package com.obvaria.asphalt.aloha.selectioncontrol.chips.internal

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.RectF
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.icon.AlohaIconView
import com.obvaria.asphalt.aloha.selectioncontrol.chips.AlohaChips
import com.obvaria.asphalt.aloha.selectioncontrol.chips.ChipData
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.AnimOrchestrator
import com.obvaria.asphalt.aloha.utils.DebounceClickListener
import com.obvaria.asphalt.aloha.utils.TypographyColorExtractor
import com.obvaria.asphalt.aloha.utils.changeClickActionInfo
import com.obvaria.asphalt.aloha.utils.setScale

internal class ChipView(context: Context) : LinearLayout(context) {

  /**
   * Set to half the view height in onSizeChanged, so the rounded rect's ends are full semicircles.
   * It stays 0 until the first size change.
   */
  private var cornerRadius = 0F

  private val textView: AlohaTextView = AlohaTextView(context).apply {
    setTypographyStyle(TypographyStyle.TITLE_TINY_DEMI_DEFAULT)
    isFocusable = false
  }
  /**
   * The fill colour is written by select(), deselect() and the press colour animations.
   */
  private val bgPaint = Paint(ANTI_ALIAS_FLAG)
  private val strokePaint: Paint = Paint(ANTI_ALIAS_FLAG).apply {
    strokeWidth = 1F.toPxFloat(context)
    style = Paint.Style.STROKE
  }
  /**
   * bgRect covers the whole view and strokeRect is inset by half the stroke width. Both are sized
   * in onSizeChanged and stay empty until then.
   */
  private val bgRect = RectF(0F, 0F, 0F, 0F)
  private val strokeRect = RectF(0F, 0F, 0F, 0F)
  private val animOrchestrator = AnimOrchestrator(100)

  /**
   * Created on the first non-null icon and afterwards only hidden or shown again; these views are
   * never removed.
   */
  private var leftIconView: AlohaIconView? = null
  private var rightIconView: AlohaIconView? = null

  private val iconDimension = 16F.toPxInt(context)

  private var cancelActionUp = false
  /**
   * The activated values start with the same colours setPrimaryStyle assigns, so a chip that keeps
   * the default PRIMARY style needs no setStyle call.
   */
  private var activatedIconColor = AlohaAttributeManager.getColorFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.icon_static_white)
  private var normalBgColor = AlohaAttributeManager.getColorFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.fill_mute_secondary)
  private var normalStrokeColor = AlohaAttributeManager.getColorFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.fill_mute_primary)
  private var normalIconColor = AlohaAttributeManager.getColorFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.icon_dynamic_default)
  private var activatedBgColor = AlohaAttributeManager.getColorFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.fill_active_primary)
  private var normalTextColor = TypographyColorExtractor.getTypographyColor(context, TypographyStyle.TITLE_TINY_DEMI_DEFAULT)
  private var activatedTextColor = TypographyColorExtractor.getTypographyColor(
      context,
      TypographyStyle.TITLE_TINY_DEMI_STATIC_WHITE
  )
  /**
   * In the primary style the outline shares the fill colour, so an activated primary chip shows no
   * separate border colour.
   */
  private var activatedStrokeColor = activatedBgColor
  private var isFilterChip: Boolean = false
  /**
   * select is the selection currently displayed. selectable becomes false only in
   * setActionableStyle, and showData then always passes false to setSelect.
   */
  private var select: Boolean = false
  private var selectable: Boolean = true
  /**
   * Starts as PRIMARY, so calling setStyle(PRIMARY) on a fresh chip returns early.
   */
  private var style: AlohaChips.Style = AlohaChips.Style.PRIMARY

  /**
   * Inserted at index 0 so the icon sits before the text, with a spacing_2x end margin between
   * them. The tint follows the current select flag.
   */
  private fun addLeftIcon(icon: Icon) {
    leftIconView = AlohaIconView(context).apply {
      layoutParams = LinearLayout.LayoutParams(iconDimension, iconDimension).apply {
        marginEnd = AlohaAttributeManager.getDimensionFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.spacing_2x)
            .toInt()
      }
      setIcon(icon, if (select) activatedIconColor else normalIconColor)
      isFocusable = false
    }
    addView(leftIconView, 0)
    requestLayout()
  }

  /**
   * Appended after the text with a spacing_2x start margin. It uses the same size and tint rule as
   * the left icon.
   */
  private fun addRightIcon(icon: Icon) {
    rightIconView = AlohaIconView(context).apply {
      layoutParams = LinearLayout.LayoutParams(iconDimension, iconDimension).apply {
        marginStart = AlohaAttributeManager.getDimensionFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.spacing_2x)
            .toInt()
      }
      setIcon(icon, if (select) activatedIconColor else normalIconColor)
      isFocusable = false
    }
    addView(rightIconView)
  }

  /**
   * Copies the normal palette to the paints, text and icon tints, then invalidates so dispatchDraw
   * repaints the background. The accessibility click label becomes the select action, because a
   * click on a deselected chip would select it.
   */
  private fun deselect() {
    bgPaint.color = normalBgColor
    strokePaint.color = normalStrokeColor
    textView.setTextColor(normalTextColor)
    leftIconView?.setTint(normalIconColor)
    rightIconView?.setTint(normalIconColor)
    invalidate()
    changeClickActionInfo(resources.getString(R.string.accessibilitySelect))
  }

  /**
   * ofArgb interpolates each colour channel separately, and the linear interpolator gives an even
   * change over animDuration milliseconds.
   */
  private fun getColorAnimation(fromColor: Int, toColor: Int, animDuration: Long): ValueAnimator {
    return ValueAnimator.ofArgb(fromColor, toColor).apply {
      duration = animDuration
      interpolator = LinearInterpolator()
    }
  }

  private fun getIconAnimator(iconView: AlohaIconView?, fromColor: Int, toColor: Int): Animator? {
    iconView ?: return null
    if (iconView.visibility != View.VISIBLE) return null

    return getColorAnimation(fromColor, toColor, 50).apply {
      addUpdateListener {
        iconView.setTint(it.animatedValue as Int)
      }
    }
  }

  /**
   * On each frame the animated value is passed to the setScale extension on this view.
   */
  private fun getScaleAnimation(fromScale: Float, toScale: Float, animDuration: Long): Animator = ValueAnimator.ofFloat(fromScale, toScale).apply {
    duration = animDuration
    interpolator = LinearInterpolator()
    addUpdateListener {
      this@ChipView.setScale(it.animatedValue as Float)
    }
  }

  /**
   * Reapplies the current selection after a palette change, so the new colours show at once.
   */
  private fun redraw() {
    if (select) select() else deselect()
  }

  /**
   * Shrinks the chip from 1 to 0.95 over 33 ms on press. Only non-selectable chips also fade their
   * background and outline from normal to activated colours. Selectable chips get their colours
   * from setSelect instead.
   */
  private fun scaleDownAnimation() {
    val scaleDown = getScaleAnimation(1F, 0.95F, 33)
    val bgColorAnim = if (!selectable) {
      getColorAnimation(normalBgColor, activatedBgColor, 33).apply {
        addUpdateListener {
          bgPaint.color = it.animatedValue as Int
          invalidate()
        }
      }
    } else null
    val strokeColorAnim = if (!selectable) {
      getColorAnimation(normalStrokeColor, activatedStrokeColor, 33).apply {
        addUpdateListener {
          strokePaint.color = it.animatedValue as Int
          invalidate()
        }
      }
    } else null

    AnimatorSet().apply {
      // filterNotNull drops the colour animators left null for selectable chips, so the set holds
      // either one animator or three.
      playTogether(arrayOf(scaleDown, bgColorAnim, strokeColorAnim).filterNotNull())
      animOrchestrator.runAnimation(this)
    }
  }

  /**
   * Reverse of scaleDownAnimation: grows from 0.95 back to 1 and, for non-selectable chips, fades
   * the colours back to normal. It runs on both release and cancel, so a cancelled gesture also
   * restores the chip.
   */
  private fun scaleUpAnimation() {
    val scaleUp = getScaleAnimation(0.95F, 1F, 33)
    val bgColorAnim = if (!selectable) {
      getColorAnimation(activatedBgColor, normalBgColor, 33).apply {
        addUpdateListener {
          bgPaint.color = it.animatedValue as Int
          invalidate()
        }
      }
    } else null
    val strokeColorAnim = if (!selectable) {
      getColorAnimation(activatedStrokeColor, normalStrokeColor, 33).apply {
        addUpdateListener {
          strokePaint.color = it.animatedValue as Int
          invalidate()
        }
      }
    } else null

    AnimatorSet().apply {
      playTogether(arrayOf(scaleUp, bgColorAnim, strokeColorAnim).filterNotNull())
      animOrchestrator.runAnimation(this)
    }
  }

  /**
   * Applies the activated palette and invalidates. The accessibility click label becomes the
   * deselect action, which is what the next click would do.
   */
  private fun select() {
    bgPaint.color = activatedBgColor
    strokePaint.color = activatedStrokeColor
    textView.setTextColor(activatedTextColor)
    leftIconView?.setTint(activatedIconColor)
    rightIconView?.setTint(activatedIconColor)
    invalidate()
    changeClickActionInfo(resources.getString(R.string.accessibilityDeselect))
  }

  /**
   * Primary: the activated fill and outline share one colour, and the text and icons are static
   * white.
   */
  private fun setPrimaryStyle() {
    activatedBgColor = AlohaAttributeManager
        .getColorFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.fill_active_primary)
    activatedStrokeColor = activatedBgColor
    activatedTextColor = TypographyColorExtractor.getTypographyColor(context, TypographyStyle.TITLE_TINY_DEMI_STATIC_WHITE)
    activatedIconColor = AlohaAttributeManager.getColorFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.icon_static_white)
    redraw()
  }

  /**
   * Secondary: a separate active border colour outlines the activated fill, and the text uses the
   * default typography colour.
   */
  private fun setSecondaryStyle() {
    activatedBgColor = AlohaAttributeManager.getColorFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.fill_active_secondary)
    activatedStrokeColor = AlohaAttributeManager.getColorFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.border_active)
    activatedTextColor = TypographyColorExtractor.getTypographyColor(context, TypographyStyle.TITLE_TINY_DEMI_DEFAULT)
    activatedIconColor = AlohaAttributeManager.getColorFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.icon_dynamic_active)
    redraw()
  }

  /**
   * Makes a reused icon view visible again and sets the new icon with the tint for the current
   * selection.
   */
  private fun showIcon(iconView: AlohaIconView, icon: Icon) {
    makeVisible(iconView)
    iconView.setIcon(icon, if (select) activatedIconColor else normalIconColor)
  }

  /**
   * A null icon hides an existing view and does nothing if there is none. A non-null icon creates
   * the view the first time and reuses it afterwards.
   */
  private fun showLeftIcon(icon: Icon?) {
    when (icon) {
      null -> if (leftIconView != null) makeGone(leftIconView!!)
      else -> if (leftIconView == null) addLeftIcon(icon)
      else showIcon(leftIconView!!, icon)
    }
  }

  private fun showRightIcon(icon: Icon?) {
    when (icon) {
      null -> if (rightIconView != null) makeGone(rightIconView!!)
      else -> if (rightIconView == null) addRightIcon(icon)
      else showIcon(rightIconView!!, icon)
    }
  }

  /**
   * The background and outline are drawn before super.dispatchDraw, so the text and icons land on
   * top of them.
   */
  override fun dispatchDraw(canvas: Canvas) {
    canvas.apply {
      drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint)
      drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint)
    }
    super.dispatchDraw(canvas)
  }

  /**
   * Example: with a 1 dp stroke at density 2, the stroke is 2 px and strokeAdjust is 1. A 100×40
   * px chip then gets bgRect 0,0,100,40, strokeRect 1,1,99,39 and a corner radius of 20. Insetting
   * by half the stroke keeps the centred stroke inside the view bounds.
   */
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    cornerRadius = height / 2F
    bgRect.right = width.toFloat()
    bgRect.bottom = height.toFloat()
    val strokeAdjust = strokePaint.strokeWidth / 2F
    strokeRect.left = strokeAdjust
    strokeRect.top = strokeAdjust
    strokeRect.right = width.toFloat() - strokeAdjust
    strokeRect.bottom = height.toFloat() - strokeAdjust
  }

  /**
   * A disabled chip consumes nothing. Because the release time lives in the companion object, an
   * ACTION_DOWN within DebounceClickListener.DELAY of any chip's last release returns false. This
   * view then receives no further events from that gesture.
   */
  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (!isEnabled) return false
    // Ignore touches that arrive too soon after the last release
    if (System.currentTimeMillis() - lastActionUpTime < DebounceClickListener.DELAY) return false

    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        cancelActionUp = false
        scaleDownAnimation()
      }
      MotionEvent.ACTION_UP -> {
        // The release time is recorded before super handles the event, so the debounce window
        // starts at this release.
        lastActionUpTime = System.currentTimeMillis()
        scaleUpAnimation()
      }
      MotionEvent.ACTION_MOVE -> {
        cancelActionUp = true
      }
      MotionEvent.ACTION_CANCEL -> {
        scaleUpAnimation()
      }
    }
    // super.onTouchEvent still runs for each accepted event, so the normal click handling follows
    // the press animations.
    return super.onTouchEvent(event)
  }

  /**
   * Turns the chip into an action chip. selectable becomes false, so showData never selects it,
   * and presses fade to the activated palette, where fill and outline are both fill_mute_primary.
   * redraw then repaints with the current selection.
   */
  fun setActionableStyle() {
    selectable = false
    activatedBgColor =
        AlohaAttributeManager.getColorFromAttribute(
            context, com.obvaria.asphalt.aloha.R.attr.fill_mute_primary
        )
    activatedStrokeColor = AlohaAttributeManager.getColorFromAttribute(
        context, com.obvaria.asphalt.aloha.R.attr.fill_mute_primary
    )
    activatedTextColor =
        TypographyColorExtractor.getTypographyColor(context, TypographyStyle.TITLE_TINY_DEMI_DEFAULT)
    activatedIconColor =
        AlohaAttributeManager.getColorFromAttribute(
            context, com.obvaria.asphalt.aloha.R.attr.icon_dynamic_default
        )
    redraw()
  }

  /**
   * Swaps only the normal palette between inactive and default colours and toggles focusability.
   * The paints are not updated here, so the new colours appear on the next select() or deselect();
   * showData triggers one immediately through setSelect.
   */
  override fun setEnabled(enabled: Boolean) {
    if (!enabled) {
      normalBgColor = AlohaAttributeManager.getColorFromAttribute(
          context, com.obvaria.asphalt.aloha.R.attr.fill_inactive_secondary
      )
      normalStrokeColor = AlohaAttributeManager.getColorFromAttribute(
          context, com.obvaria.asphalt.aloha.R.attr.border_inactive
      )
      normalIconColor =
          AlohaAttributeManager.getColorFromAttribute(
              context, com.obvaria.asphalt.aloha.R.attr.icon_dynamic_inactive
          )
      normalTextColor =
          TypographyColorExtractor.getTypographyColor(context, TypographyStyle.TITLE_TINY_DEMI_INACTIVE)
    } else {
      normalBgColor =
          AlohaAttributeManager.getColorFromAttribute(
              context, com.obvaria.asphalt.aloha.R.attr.fill_mute_secondary
          )
      normalStrokeColor =
          AlohaAttributeManager.getColorFromAttribute(
              context, com.obvaria.asphalt.aloha.R.attr.fill_mute_primary
          )
      normalIconColor =
          AlohaAttributeManager.getColorFromAttribute(
              context, com.obvaria.asphalt.aloha.R.attr.icon_dynamic_default
          )
      normalTextColor = TypographyColorExtractor
          .getTypographyColor(
              context,
              TypographyStyle.TITLE_TINY_DEMI_DEFAULT
          )
    }
    isFocusable = enabled
    super.setEnabled(enabled)
  }

  /**
   * The flag is stored first so that redraw and showData read the new value, then the chip
   * repaints with the matching palette.
   */
  fun setSelect(value: Boolean) {
    this.select = value
    if (value) select() else deselect()
  }

  /**
   * PRIMARY and SECONDARY rewrite the activated palette and repaint through redraw.
   */
  fun setStyle(chipsStyle: AlohaChips.Style) {
    if (this.style == chipsStyle) return
    this.style = chipsStyle
    if (chipsStyle == AlohaChips.Style.PRIMARY) {
      setPrimaryStyle()
    } else if (chipsStyle == AlohaChips.Style.SECONDARY) {
      setSecondaryStyle()
    }
  }

  /**
   * Order matters: isEnabled is set first because setEnabled replaces the normal palette before
   * setSelect paints. Selection is forced false when the data is disabled or the chip is not
   * selectable. For example, isSelected true with isEnabled false gives a deselected chip in
   * inactive colours.
   */
  fun showData(chipData: ChipData) {
    this.isEnabled = chipData.isEnabled
    this.setSelect(this.isEnabled && selectable && chipData.isSelected)
    textView.text = chipData.title
    showLeftIcon(chipData.leftIcon)
    showRightIcon(chipData.rightIcon)
    // This reads the stored select flag, not chipData.isSelected, so the selected suffix appears
    // only when the chip is actually shown as selected.
    contentDescription = when (select) {
      true -> "${chipData.contentDescription} ${resources.getString(R.string.accessibilitySelected)}"
      else -> chipData.contentDescription
    }
    // An id of 0 leaves the view's existing id unchanged.
    chipData.id.takeIf { it != 0 }?.also { this@ChipView.id = it }
  }

  fun getSelect() = select

  fun setFilterChip() {
    isFilterChip = true
  }

  /**
   * Padding is spacing_3x horizontally and spacing_2x vertically. The paints start with the normal
   * palette, and the text view is added first so the icons can be inserted before or after it.
   */
  init {
    setPadding(
        AlohaAttributeManager.getDimensionFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.spacing_3x).toInt(),
        AlohaAttributeManager.getDimensionFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.spacing_2x).toInt(),
        AlohaAttributeManager.getDimensionFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.spacing_3x).toInt(),
        AlohaAttributeManager.getDimensionFromAttribute(context, com.obvaria.asphalt.aloha.R.attr.spacing_2x).toInt()
    )
    bgPaint.color = normalBgColor
    strokePaint.color = normalStrokeColor
    setWillNotDraw(false)
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL
    this.addView(textView)
  }

  companion object {
    /**
     * Shared by every ChipView, so a release on one chip debounces touches on all of them. It
     * starts at 0.
     */
    private var lastActionUpTime = 0L
  }
}
