/*
 * A FrameLayout that inflates a title-and-icon layout, reads an optional title and icon from XML
 * attributes, and fades and slides itself in or out. show() and hide() each run a 180 ms alpha
 * animation with a small vertical shift whose direction depends on whether the view's bottom lies
 * below the middle of the screen. The fields isHiding and hideStartTranslationY are shared by both
 * methods, so a show() during a running hide returns the view to where the hide began and stops
 * the hide's end listener from making it gone. addToViewGroup adds the view once and shows it
 * after the first layout.
 */
package com.obvaria.asphalt.buttons

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.getScreenHeight
import com.obvaria.asphalt.utils.isGone
import com.obvaria.asphalt.utils.isVisible
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.utils.toDpFloat

class FloatingGuideButton(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  /**
   * True from hide() until its fade ends or show() takes over; onAnimationEnd only makes the view
   * gone while this is still true.
   */
  private var isHiding = false
  /**
   * translationY at the moment hide() began, so show() can return there instead of stacking
   * another shift.
   */
  private var hideStartTranslationY = 0f

  init {
    LayoutInflater.from(context).inflate(R.layout.asphalt_floating_guide_button, this)

    context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.FloatingGuideButton,
      0, 0
    ).apply {
      try {
        val buttonTitle = getString(R.styleable.FloatingGuideButton_fg_title)
        // -1 marks "no icon"; setIconDrawableResource skips that value.
        val buttonIcon = getResourceId(R.styleable.FloatingGuideButton_fg_icon_drawable, -1)
        setText(buttonTitle ?: "")
        setIconDrawableResource(buttonIcon)
      } finally {
        // Recycled in finally so the TypedArray is released even if a setter throws.
        recycle()
      }
    }
  }

  /**
   * Compares the view's on-screen bottom with half the screen height; with a screen height of 2000
   * and a bottom at 1200, 1200 > 1000 gives BOTTOM_HALF.
   */
  private fun getViewPlacement(): ViewPlacement {
    val screenHalf = resources.getScreenHeight() / 2
    val rect = Rect()
    getGlobalVisibleRect(rect)

    return if (rect.bottom > screenHalf)
      ViewPlacement.BOTTOM_HALF else ViewPlacement.TOP_HALF
  }

  /**
   * A null drawable leaves the icon as it was.
   */
  fun initialize(text: String, drawable: Drawable? = null) {
    setText(text)
    setIconDrawable(drawable)
  }

  /**
   * The first call waits for a layout pass so height is known; a view that is already a child is
   * only shown.
   */
  fun addToViewGroup(parent: ViewGroup) {
    if (parent.indexOfChild(this) == -1) {
      parent.addView(this)

      parent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          // Removed first so this setup runs only once.
          parent.viewTreeObserver.removeOnGlobalLayoutListener(this)

          // With a height of 120, translationY becomes -120 before the view is hidden and then
          // shown.
          translationY = -height.toFloat()
          makeGone()

          show()
        }
      })
    } else {
      show()
    }
  }

  fun setText(text: String) {
    val title = findViewById<TextView>(R.id.tv_floating_guide)
    title.text = text
  }

  /**
   * Only a non-null drawable changes anything; an icon made visible here is never hidden again by
   * this method.
   */
  fun setIconDrawable(drawable: Drawable?) {
    if (drawable != null) {
      findViewById<ImageView>(R.id.iv_floating_guide).makeVisible()
      findViewById<ImageView>(R.id.iv_floating_guide).setImageDrawable(drawable)
    }
  }

  private fun setIconDrawableResource(@DrawableRes buttonIcon: Int) {
    if (buttonIcon != -1) {
      setIconDrawable(ContextCompat.getDrawable(context, buttonIcon))
    }
  }

  fun show() {
    // Already visible and not fading out means there is nothing to do; a running hide is reversed
    // instead.
    if (isVisible() && !isHiding) {
      return
    }

    val placement = getViewPlacement()
    // Back to where hide() started if its fade is still running.
    val wasHiding = isHiding
    isHiding = false
    makeVisible()

    this
      .animate()
      .setDuration(180)
      .alpha(1f)
      .setInterpolator(AccelerateDecelerateInterpolator())
      .apply {
        if (wasHiding) {
          // If hide started at 0 and the fade has reached 6, this moves by -6, back to 0.
          translationYBy(hideStartTranslationY - translationY)
        } else if (placement == ViewPlacement.BOTTOM_HALF) {
          // In the bottom half it rises by 10 units converted by toDpFloat; in the top half it
          // drops by the same amount.
          translationYBy((-10f).toDpFloat(context))
        } else {
          translationYBy(10f.toDpFloat(context))
        }
      }
      .setListener(null)
  }

  fun hide() {
    // Skipping while gone or already hiding keeps repeated calls from stacking shifts.
    if (isGone() || isHiding) {
      return
    }
    isHiding = true
    hideStartTranslationY = translationY
    val placement = getViewPlacement()

    this
      .animate()
      .setDuration(180)
      .alpha(0f)
      .setInterpolator(AccelerateDecelerateInterpolator())
      .apply {
        // Moves opposite to show(): down in the bottom half and up in the top half.
        if (placement == ViewPlacement.BOTTOM_HALF) {
          translationYBy((10f).toDpFloat(context))
        } else {
          translationYBy(((-10f).toDpFloat(context)))
        }
      }
      .setListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        // Made gone only after the fade ends, unless show() took over, so the animation stays
        // visible.
        override fun onAnimationEnd(animation: Animator) {
          if (isHiding) {
            isHiding = false
            makeGone()
          }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
      })
  }

  enum class ViewPlacement {
    TOP_HALF, BOTTOM_HALF
  }
}
