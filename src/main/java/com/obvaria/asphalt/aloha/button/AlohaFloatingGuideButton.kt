/*
 * Shows a pressable view with text and an optional icon that can be faded out of and back into
 * view. The init block reads XML attributes and applies them through the public setters. It then
 * gives fgLayout a state-based background and adds scale feedback to touches on that same view.
 * hide and show share isHiding and hideStartTranslationY, so a show that interrupts a running hide
 * returns the view to where the hide started instead of stacking offsets.
 */
package com.obvaria.asphalt.aloha.button

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaFloatingGuideButtonBinding
import com.obvaria.asphalt.aloha.exception.ColorTokenException
import com.obvaria.asphalt.aloha.extensions.getDrawableCompat
import com.obvaria.asphalt.aloha.extensions.getStringViaResources
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.icon.IconData
import com.obvaria.asphalt.aloha.icon.IconManager
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

class AlohaFloatingGuideButton constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  private val binding: AsphaltAlohaFloatingGuideButtonBinding =
    AsphaltAlohaFloatingGuideButtonBinding.inflate(LayoutInflater.from(context), this)

  /**
   * True from hide() until its fade ends or show() interrupts it. Both methods check it to ignore
   * repeated calls.
   */
  private var isHiding = false
  /**
   * The translationY at the moment the current hide began. show() uses it to undo a partly
   * finished downward move.
   */
  private var hideStartTranslationY = 0F

  init {
    context.theme
      .obtainStyledAttributes(attrs, R.styleable.AlohaFloatingGuideButton, 0, 0)
      .run {
        // The finally block recycles the TypedArray even when ColorTokenException is thrown for an
        // icon without a colour token.
        try {
          val title = getStringViaResources(R.styleable.AlohaFloatingGuideButton_title)
          val iconName = getInt(R.styleable.AlohaFloatingGuideButton_icon_name, -1)
          // Read with getColor, so the attribute holds a colour value, and 0 counts as missing.
          val iconColorToken = getColor(R.styleable.AlohaFloatingGuideButton_icon_color_token, 0)
          val accessibilityDescription = getStringViaResources(R.styleable.AlohaFloatingGuideButton_accessibility_description)
          accessibilityDescription?.let { setAccessibilityDescription(it) }
          // A missing title leaves the text empty.
          setText(title ?: "")
          if (iconName != -1) {
            val icon = Icon.values()[iconName]
            if (iconColorToken == 0) {
              throw ColorTokenException(icon.name)
            }
            val iconData = IconData(
              iconName = icon,
              iconColorToken = iconColorToken
            )
            setIconDrawable(iconData)
          }
          setLayoutBackground()
        } finally {
          recycle()
        }
      }
    setTouchListener()
  }

  /**
   * Fades to transparent while moving down 10 (converted with toPxFloat) over 180 ms. Calls on a
   * GONE view, or during a hide that is still running, return at once.
   */
  fun hide() {
    if (visibility == GONE || isHiding) return
    isHiding = true
    hideStartTranslationY = translationY
    animate()
      .setDuration(180L)
      .alpha(0F)
      .setInterpolator(AccelerateDecelerateInterpolator())
      .translationYBy(10F.toPxFloat(context))
        .setListener(
          object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
              // Gone only once the fade ends, unless show() took over. Until then the view stays laid out and touchable.
              if (isHiding) {
                isHiding = false
                makeGone()
              }
            }
          }
        )
  }

  fun init(text: String, iconData: IconData? = null) {
    setText(text)
    iconData?.let { setIconDrawable(it) }
  }

  fun setIconDrawable(iconData: IconData) {
    binding.ivFloatingGuide.run {
      makeVisible()
      setImageDrawable(
        IconManager.getIconDrawable(
          context = this@AlohaFloatingGuideButton.context,
          icon = iconData.iconName,
          token = iconData.iconColorToken
        )
      )
    }
  }

  /**
   * Example, if 10 converts to 30 px: after a full hide from 0, translationY is 30 and the shift
   * is -30. A show halfway through, at 15, shifts by 0 - 15 = -15. Either way the view ends where
   * it started. setListener(null) removes hide's end listener so it cannot make the view GONE
   * later.
   */
  fun show() {
    if (visibility == VISIBLE && !isHiding) return
    // Back to where hide() started if its fade is still running, else up the 10dp it moved down.
    val shift = if (isHiding) hideStartTranslationY - translationY else (-10F).toPxFloat(context)
    isHiding = false
    makeVisible()
    animate()
      .setDuration(180L)
      .alpha(1F)
      .setInterpolator(AccelerateDecelerateInterpolator())
      .translationYBy(shift)
        .setListener(null)
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun setTouchListener() {
    // Always returns false, so fgLayout's click listener still gets the gesture. Touch down
    // shrinks the whole view to 98% in 33 ms, and up or cancel restores it in 83 ms.
    binding.fgLayout.setOnTouchListener { _, event ->
      when {
        event.action == MotionEvent.ACTION_DOWN -> {
          downAnimation()
        }
        event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL -> {
          upAnimation()
        }
      }
      false
    }
  }

  /**
   * Background colours: secondary background fill when enabled, pressed fill on touch, inactive
   * fill when disabled.
   */
  private fun setLayoutBackground() {
    binding.fgLayout.background = getBackgroundColorStateListDrawable(
      R.drawable.asphalt_aloha_floating_guide_background,
      AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_background_secondary),
      AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_pressed),
      AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_inactive_primary))
  }

  fun setAccessibilityDescription(description: String) {
    binding.fgLayout.contentDescription = description
  }

  private fun upAnimation() {
    val valueAnimator = ValueAnimator.ofFloat(0.98F, 1F).apply {
      duration = 83L
      addUpdateListener {
        val value = it.animatedValue as Float
        scaleX = value
        scaleY = value
      }
    }
    valueAnimator.start()
  }

  private fun downAnimation() {
    val valueAnimator = ValueAnimator.ofFloat(1F, 0.98F).apply {
      duration = 33L
      addUpdateListener {
        val value = it.animatedValue as Float
        scaleX = value
        scaleY = value
      }
    }
    valueAnimator.start()
  }

  /**
   * Clicks go to fgLayout, the view that carries the touch feedback and the content description,
   * not to this FrameLayout.
   */
  override fun setOnClickListener(l: OnClickListener?) {
    binding.fgLayout.setOnClickListener(l)
  }

  fun setText(text: String) {
    binding.tvFloatingGuide.text = text
  }

  /**
   * Three mutated copies of the shape, so each keeps its own colour. Pressed is added before
   * enabled because the StateListDrawable picks the first matching entry, and a pressed view is
   * also enabled. The resource must be a GradientDrawable, or the casts throw.
   */
  private fun getBackgroundColorStateListDrawable(
    drawable: Int,
    activeColor: Int,
    pressedColor: Int,
    inActiveColor: Int
  ): Drawable {
    val activeDrawable = context.getDrawableCompat(drawable)!!.mutate() as GradientDrawable
    val pressedDrawable = context.getDrawableCompat(drawable)!!.mutate() as GradientDrawable
    val inActiveDrawable = context.getDrawableCompat(drawable)!!.mutate() as GradientDrawable
    activeDrawable.setColor(activeColor)
    pressedDrawable.setColor(pressedColor)
    inActiveDrawable.setColor(inActiveColor)

    val stateListDrawable = StateListDrawable()
    val layerDrawable = LayerDrawable(arrayOf(activeDrawable, pressedDrawable))
    stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), layerDrawable)
    stateListDrawable.addState(intArrayOf(-android.R.attr.state_enabled), inActiveDrawable)
    stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled), activeDrawable)
    return stateListDrawable
  }
}
