/*
 * Builds state-dependent button backgrounds from a shape drawable. Each builder colours or strokes
 * three GradientDrawables (active, pressed, inactive) and registers them in a StateListDrawable
 * keyed on the enabled state. On Lollipop and later it wraps that selector in a RippleDrawable, so
 * press feedback comes from the ripple. Below Lollipop there is no ripple, so the selector gets an
 * extra pressed entry that draws the pressed shape over the active one. getRippleDrawable and
 * getPressedState supply the ripple wrapping used by all three builders.
 */
package com.obvaria.asphalt.aloha.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.getDrawableCompat
import com.obvaria.asphalt.aloha.extensions.toPxInt

/**
 * The single empty state set matches every view state, so the ripple is always drawn in color
 * whatever state the view is in.
 */
fun getPressedState(color: Int): ColorStateList {
  return ColorStateList(
      arrayOf(IntArray(0)),
      intArrayOf(color)
  )
}

fun Context.getRippleBgDrawable(
  @DrawableRes drawableRes: Int,
  activeColor: Int,
  pressedColor: Int,
  inactiveColor: Int
): Drawable {

  // Each copy is mutated so that setColor changes only this instance and not other drawables
  // loaded from the same resource; the !! and the cast throw if the resource is missing or is not
  // a shape drawable.
  val bgDrawableActive = getDrawableCompat(drawableRes)!!.mutate() as GradientDrawable
  val bgDrawablePressed = getDrawableCompat(drawableRes)!!.mutate() as GradientDrawable
  val bgDrawableInactive = getDrawableCompat(drawableRes)!!.mutate() as GradientDrawable

  bgDrawableActive.setColor(activeColor)
  bgDrawablePressed.setColor(pressedColor)
  bgDrawableInactive.setColor(inactiveColor)
  // Used only before Lollipop: the pressed shape is layered on top of the active one.
  val layerDrawable = LayerDrawable(arrayOf(bgDrawableActive, bgDrawablePressed))

  // StateListDrawable returns the first entry whose states match, so the pressed entry must be
  // added first; if it came after the enabled entry, an enabled and pressed view would match the
  // enabled state and show no press feedback. The negated state_enabled matches a disabled view.
  val selector = StateListDrawable().apply {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      addState(
          intArrayOf(
              android.R.attr.state_pressed
          ),
          layerDrawable
      )
    }
    addState(
        intArrayOf(
            -android.R.attr.state_enabled
        ),
        bgDrawableInactive
    )
    addState(
        intArrayOf(
            android.R.attr.state_enabled
        ),
        bgDrawableActive
    )
  }

  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    // On newer versions the ripple in pressedColor takes the place of the pressed entry that older
    // versions use.
    getRippleDrawable(pressedColor, selector)
  } else {
    selector
  }
}

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun getRippleDrawable(
  color: Int,
  backgroundDrawable: Drawable,
  overlayDrawable: Drawable? = null
): RippleDrawable {
  return RippleDrawable(getPressedState(color), backgroundDrawable, overlayDrawable)
}


/**
 * Uses the same state layout as getRippleBgDrawable, but on shapes the caller supplies; setColor
 * changes the passed objects themselves.
 */
fun getRippleFromDrawables(
  bgDrawableActive: GradientDrawable,
  bgDrawablePressed: GradientDrawable,
  bgDrawableInactive: GradientDrawable,
  activeColor: Int,
  pressedColor: Int,
  inactiveColor: Int
): Drawable {
  bgDrawableActive.setColor(activeColor)
  bgDrawablePressed.setColor(pressedColor)
  bgDrawableInactive.setColor(inactiveColor)
  val layerDrawable = LayerDrawable(arrayOf(bgDrawableActive, bgDrawablePressed))

  val selector = StateListDrawable().apply {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      addState(
          intArrayOf(
              android.R.attr.state_pressed
          ),
          layerDrawable
      )
    }
    addState(
        intArrayOf(
            -android.R.attr.state_enabled
        ),
        bgDrawableInactive
    )
    addState(
        intArrayOf(
            android.R.attr.state_enabled
        ),
        bgDrawableActive
    )
  }

  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    getRippleDrawable(pressedColor, selector)
  } else {
    selector
  }
}

/**
 * Outline variant: the active and inactive copies get only a stroke and keep the fill the resource
 * defines, while the pressed copy gets both the stroke and fillColor. The stroke width is 1F
 * passed through toPxInt with this context.
 */
fun Context.getRippleStrokeDrawable(
  @DrawableRes drawableRes: Int,
  strokeColor: Int,
  fillColor: Int,
  inactiveStrokeColor: Int
): Drawable {

  val bgDrawableActive = getDrawableCompat(drawableRes)!!.mutate() as GradientDrawable
  val bgDrawablePressed = getDrawableCompat(drawableRes)!!.mutate() as GradientDrawable
  val bgDrawableInactive = getDrawableCompat(drawableRes)!!.mutate() as GradientDrawable

  bgDrawableActive.setStroke(1F.toPxInt(this), strokeColor)
  bgDrawablePressed.apply {
    // Inside apply, this refers to the GradientDrawable, so the Context receiver is named
    // explicitly.
    setStroke(1F.toPxInt(this@getRippleStrokeDrawable), strokeColor)
    setColor(fillColor)
  }
  bgDrawableInactive.setStroke(1F.toPxInt(this), inactiveStrokeColor)

  val layerDrawable = LayerDrawable(arrayOf(bgDrawableActive, bgDrawablePressed))

  val selector = StateListDrawable().apply {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      addState(
          intArrayOf(
              android.R.attr.state_pressed
          ),
          layerDrawable
      )
    }
    addState(
        intArrayOf(
            -android.R.attr.state_enabled
        ),
        bgDrawableInactive
    )
    addState(
        intArrayOf(
            android.R.attr.state_enabled
        ),
        bgDrawableActive
    )
  }

  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    // The mask layer limits where the fillColor ripple is drawn; !! throws if the mask resource
    // cannot be loaded.
    val overlayDrawable = getDrawableCompat(R.drawable.asphalt_aloha_transparent_ripple_mask)!!
    getRippleDrawable(fillColor, selector, overlayDrawable)
  } else {
    selector
  }
}
