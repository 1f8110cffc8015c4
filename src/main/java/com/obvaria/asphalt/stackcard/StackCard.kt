/*
 * Presents a stack of content views, each paired with a title view, inside a StackCardView, and
 * lets callers push and pop them. Two ViewFlippers, one for content and one for titles, are kept
 * in lockstep: both get the same number of children, and both move forward or back together. The
 * back button's visibility follows the stack depth, and pressing it pops one level and resets the
 * header colours. Colour changes go through one ValueAnimator helper that blends the current
 * colour into the target colour.
 */
package com.obvaria.asphalt.stackcard

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.isVisible
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible

/**
 * Wrapper for StackCardView
 * Stacks views in stack card view and handles back button
 */
class StackCard(
  activity: Activity,
  initialView: View,
  titleView: View,
  supportTransparentStatusBar: Boolean = false
) {
  /**
   * The flippers, back button, header, indicators and card are all looked up inside this view, so
   * every colour setter and stack operation acts on this one instance.
   */
  private val stackCardView = StackCardView(activity, supportTransparentStatusBar)
  private val contentViewFlipper = stackCardView.findViewById<ViewFlipper>(R.id.content_view_flipper)
  private val titleViewFlipper = stackCardView.findViewById<ViewFlipper>(R.id.title_view_flipper)
  private val btnBack = stackCardView.findViewById<ImageButton>(R.id.btn_back)
  /**
   * Keeps the value locally and forwards every assignment to stackCardView, so the view gets each
   * new listener as it is set.
   */
  var userDismissListener: (() -> Unit)? = null
    set(value) {
      field = value
      stackCardView.userDismissListener = value
    }

  enum class STATE {
    HIDDEN, EXPANDED, ANIMATING
  }

  var transitionEndListener: (() -> Unit)? = null
  var transitionStartListener: (() -> Unit)? = null
  var backButtonClickListener: (() -> Unit)? = null

  init {
    // A duration of 0 makes these colours jump straight to their end values. setTitleTextViewColor
    // does nothing here because addInitialView has not run yet and the title flipper has no
    // children.
    setHeaderBackgroundColor(ContextCompat.getColor(activity, R.color.asphalt_white), animationDurationMs = 0)
    setIndicatorColor(ContextCompat.getColor(activity, R.color.asphalt_white_mask), animationDurationMs = 0)
    setTitleTextViewColor(ContextCompat.getColor(activity, R.color.asphalt_black_100), animationDurationMs = 0)
    // The tint must be set here because setBackButtonColor reads it back with !! as the start
    // colour of its animation.
    ImageViewCompat.setImageTintList(btnBack,
      ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.asphalt_black_100)))

    btnBack.setOnClickListener {
      // pop throws when only one view is left. That case can only arise if the button is still
      // visible at the root, which hideBackButtonIfNeeded prevents.
      pop()
      setHeaderBackgroundColor(
        ContextCompat.getColor(activity, R.color.asphalt_white))
      setIndicatorColor(
        colorCode = ContextCompat.getColor(activity, R.color.asphalt_white_mask))
      setTitleTextViewColor(
        colorCode = ContextCompat.getColor(activity, R.color.asphalt_black_100))
      setBackButtonColor(ContextCompat.getColor(activity, R.color.asphalt_black_100))
      backButtonClickListener?.invoke()
    }

    addInitialView(initialView, titleView)
  }

  constructor(
    activity: Activity,
    initialView: View,
    title: String,
    supportTransparentStatusBar: Boolean = false
  ) : this(
    activity, initialView,
    createStackCardTitleView(title, StackCardView(activity, supportTransparentStatusBar)),
    supportTransparentStatusBar
  )

  /**
   * Add a new view to the flipper
   */
  @SuppressLint("ClickableViewAccessibility")
  fun push(contentView: View, titleView: View) {
    // The animations must be set before showNext so that the transition uses them.
    setNextAnimation(stackCardView.context)
    contentViewFlipper.addView(contentView)
    titleViewFlipper.addView(titleView)

    showBackButtonIfNeeded()

    // addView appends at the end, so stepping forward from the last child lands on the new view.
    // Pop relies on the displayed view always being the last child.
    contentViewFlipper.showNext()
    titleViewFlipper.showNext()
  }

  fun push(contentView: View, title: String) {
    push(contentView = contentView, titleView = createStackCardTitleView(title, stackCardView))
  }

  fun pop() {
    // The root view can never be removed. canPop reports the same condition.
    if (contentViewFlipper.childCount == 1) throw IllegalStateException("Can't pop when there is a single view.")

    setPreviousAnimation(stackCardView.context)

    // The flipper steps back first, so the view being removed is no longer displayed. For example,
    // children [A, B] showing B become [A, B] showing A, and then B is removed.
    contentViewFlipper.showPrevious()
    titleViewFlipper.showPrevious()

    contentViewFlipper.removeViewAt(contentViewFlipper.childCount - 1)
    titleViewFlipper.removeViewAt(titleViewFlipper.childCount - 1)

    hideBackButtonIfNeeded()
  }

  /**
   * Set initial view to the flipper
   */
  private fun addInitialView(contentView: View, titleView: View) {
    contentViewFlipper.addView(contentView)
    titleViewFlipper.addView(titleView)

    // Card properties are set up only after the root content and title are in place.
    stackCardView.initViewProperties(stackCardView.findViewById(R.id.v_card))
  }

  private fun animateColorChange(
    currentColor: Int,
    newColorCode: Int,
    animationDurationMs: Long,
    block: (ValueAnimator) -> Unit
  ) {
    // ArgbEvaluator blends each ARGB channel separately. For example, white to black passes
    // through greys, and block is called with the blended Int on every animation frame.
    val colorAnim = ValueAnimator.ofObject(ArgbEvaluator(), currentColor, newColorCode)
    colorAnim.duration = animationDurationMs
    colorAnim.addUpdateListener { block(it) }
    colorAnim.start()
  }

  private fun hideBackButtonIfNeeded() {
    // only when the first view is displayed..
    if (contentViewFlipper.displayedChild != 0) return

    // hide back button..
    btnBack.makeGone()
  }

  /**
   * setInAnimation loads a fresh Animation each time, so listeners are attached anew on every
   * push. Start is reported from the outgoing animation and end from the incoming one.
   */
  private fun setNextAnimation(context: Context) {
    contentViewFlipper.setInAnimation(context, R.anim.asphalt_in_from_right)
    contentViewFlipper.setOutAnimation(context, R.anim.asphalt_out_to_left)
    titleViewFlipper.setInAnimation(context, R.anim.asphalt_in_from_right)
    titleViewFlipper.setOutAnimation(context, R.anim.asphalt_out_to_left)

    contentViewFlipper.outAnimation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(animation: Animation) {
      }

      override fun onAnimationEnd(animation: Animation) {
      }

      override fun onAnimationStart(animation: Animation) {
        transitionStartListener?.invoke()
      }
    })
    contentViewFlipper.inAnimation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(animation: Animation) {
      }

      override fun onAnimationEnd(animation: Animation) {
        transitionEndListener?.invoke()
      }

      override fun onAnimationStart(animation: Animation) {
      }
    })

  }

  /**
   * The roles are swapped compared with setNextAnimation. Start is reported from the incoming
   * animation and end from the outgoing one, so the listeners fire once per pop.
   */
  private fun setPreviousAnimation(context: Context) {
    contentViewFlipper.setInAnimation(context, R.anim.asphalt_in_from_left)
    contentViewFlipper.setOutAnimation(context, R.anim.asphalt_out_to_right)
    titleViewFlipper.setInAnimation(context, R.anim.asphalt_in_from_left)
    titleViewFlipper.setOutAnimation(context, R.anim.asphalt_out_to_right)

    contentViewFlipper.inAnimation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(animation: Animation) {
      }

      override fun onAnimationEnd(animation: Animation) {
      }

      override fun onAnimationStart(animation: Animation) {
        transitionStartListener?.invoke()
      }
    })
    contentViewFlipper.outAnimation.setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(animation: Animation) {
      }

      override fun onAnimationEnd(animation: Animation) {
        transitionEndListener?.invoke()
      }

      override fun onAnimationStart(animation: Animation) {
      }
    })
  }

  /**
   * The start colour is the default colour of the current tint list, which is first set in init.
   */
  fun setBackButtonColor(colorCode: Int, animationDurationMs: Long = 250) {
    animateColorChange(
      ImageViewCompat.getImageTintList(btnBack)!!.defaultColor,
      colorCode, animationDurationMs) {
      ImageViewCompat.setImageTintList(btnBack, ColorStateList.valueOf(it.animatedValue as Int))
    }
  }

  /**
   * Only indicator_1's background is read as the start colour, and both indicators are then
   * painted with the same value. That background must be a ColorDrawable, or the cast fails.
   */
  fun setIndicatorColor(colorCode: Int, animationDurationMs: Long = 250) {
    val bgColor = stackCardView.findViewById<View>(R.id.indicator_1).background as ColorDrawable

    animateColorChange(
      bgColor.color,
      colorCode, animationDurationMs) {
      stackCardView.findViewById<View>(R.id.indicator_1).setBackgroundColor(it.animatedValue as Int)
      stackCardView.findViewById<View>(R.id.indicator_2).setBackgroundColor(it.animatedValue as Int)
    }
  }

  /**
   * The header background must be a ColorDrawable for the start colour to be read. The card
   * background is animated with the same value, so the two always match.
   */
  fun setHeaderBackgroundColor(colorCode: Int, animationDurationMs: Long = 250) {
    val ll_header_container = stackCardView.findViewById<LinearLayout>(R.id.ll_header_container)
    val bgColor = ll_header_container.background as ColorDrawable

    animateColorChange(
      bgColor.color,
      colorCode, animationDurationMs) {
      stackCardView.findViewById<LinearLayout>(R.id.ll_header_container)
        .setBackgroundColor(it.animatedValue as Int)
      stackCardView.findViewById<CardView>(R.id.v_card)
        .setCardBackgroundColor(it.animatedValue as Int)
    }
  }

  /**
   * Acts on the last title child, which is the one shown after push. It throws if that child is
   * not a TextView, and it does nothing if the flipper is empty.
   */
  fun setTitleColor(colorCode: Int, animationDurationMs: Long = 250) {
    if (titleViewFlipper.childCount > 0) {
      val titleView = titleViewFlipper.getChildAt(titleViewFlipper.childCount - 1)

      if (titleView is TextView) {
        val currentTextColor = titleView.textColors
        val currentColor = currentTextColor.defaultColor

        animateColorChange(currentColor, colorCode, animationDurationMs) {
          titleView.setTextColor(it.animatedValue as Int)
        }
      } else {
        throw RuntimeException("Cannot animate title view color since it is not textview")
      }
    }
  }

  /**
   * Same as setTitleColor, except that a title view that is not a TextView is skipped silently
   * instead of throwing. This lets the back-button handler run with custom title views.
   */
  private fun setTitleTextViewColor(colorCode: Int, animationDurationMs: Long = 250) {
    if (titleViewFlipper.childCount > 0) {
      val titleView = titleViewFlipper.getChildAt(titleViewFlipper.childCount - 1)

      if (titleView is TextView) {
        val currentTextColor = titleView.textColors
        val currentColor = currentTextColor.defaultColor

        animateColorChange(currentColor, colorCode, animationDurationMs) {
          titleView.setTextColor(it.animatedValue as Int)
        }
      }
    }
  }

  private fun showBackButtonIfNeeded() {
    // if back button is already visible don't make it visible
    if (btnBack.isVisible()) return

    btnBack.makeVisible()
  }

  /**
   * True only when at least one pushed view sits above the root, which is the case where pop will
   * not throw.
   */
  fun canPop() = contentViewFlipper.childCount > 1

  fun show() {
    stackCardView.show()
  }

  fun dismiss() {
    stackCardView.dismiss()
  }

  fun isShowing() = stackCardView.isShowing

  /**
   * The view is added straight to the card, outside both flippers, so pushes and pops leave it in
   * place.
   */
  fun addOverlayView(view: View) = stackCardView.findViewById<CardView>(R.id.v_card).addView(view)

  fun removeOverlayView(view: View) = stackCardView.findViewById<CardView>(R.id.v_card).removeView(view)

  /**
   * The lambda is handed to stackCardView.show, which decides when it runs.
   */
  fun show(f: () -> Unit) {
    stackCardView.show {
      f()
    }
  }

  fun dismiss(dismissListener: () -> Unit) {
    stackCardView.dismiss(dismissListener)
  }
}
