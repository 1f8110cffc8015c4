/*
 * Shows an alert banner built from an inflated layout, with an optional call-to-action button, a
 * countdown progress bar and accessibility hooks. The constructor inflates and binds the child
 * views, reads the text and CTA strings from XML attributes, and leaves the view GONE. showAlert
 * then makes it visible and, once the layout has been measured, runs one of two entry animations:
 * a slide-and-fade, or a collapse-then-expand transition when a CTA is set. setupTimer prepares a
 * countdown animator, and hideWithAnimation cancels that animator before fading the alert out. The
 * TalkBack-only delayed task and the dismiss runnable are removed on hide and on detach, and the
 * accessibility state listener is registered only while the view is attached.
 */
package com.telvazo.common.alohacustom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.support.AlertAnimationListener
import app.support.AlertBinding
import app.support.AlertAccessibilityDelegate
import app.support.AlohaAccessibilityListener
import app.support.AlohaAlertLayoutListener
import app.support.AnimatorUpdateHandler
import app.support.AnimatorUpdateRouter
import app.support.ClickHandler3
import app.support.CubicBezierInterpolator
import app.support.LogHub
import app.support.RunnableTask
import androidx.core.view.ViewCompat
import app.support.ViewFinder
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.extensions.setStyle
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.isTalkBackOn
import com.telvazo.common.R
import com.obvaria.asphalt.aloha.R as AlohaR

class AlohaCustomAlert @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
  /**
   * Holds the inflated child views. It is built once in init, which throws if any required view is
   * missing.
   */
  @JvmField internal val alertBinding: AlertBinding

  /**
   * Countdown animator created by setupTimer but not started there. hideWithAnimation cancels and
   * clears it, and EndCallbackListener then skips onFinish.
   */
  internal var timerAnimator: ValueAnimator? = null

  @JvmField internal var ctaClickListener: (() -> Unit)? = null

  /**
   * Kept so the delayed task posted by showAlert can be removed when the alert hides or detaches.
   */
  private var talkBackRunnable: RunnableTask? = null
  private val accessibilityListener: AlohaAccessibilityListener
  /**
   * Removed from the message queue together with talkBackRunnable when the alert hides or
   * detaches.
   */
  @JvmField internal var dismissRunnable: Runnable? = null

  /**
   * Timings in milliseconds shared by the entry, exit and text transitions.
   */
  @JvmField internal val fadeDuration: Long = 167
  private val slideDuration: Long = 250
  @JvmField internal val delayDuration: Long = 333

  /**
   * Ease curve for the entry animator sets. AnimatorSet passes its interpolator on to every child
   * animation.
   */
  @JvmField internal val interpolator: PathInterpolator = CubicBezierInterpolator.create(0.34f, 0f, 0.2f, 0.99f)

  companion object {
    const val DEFAULT_FLAG: Int = 0

    fun showAlert(alert: AlohaCustomAlert) {
      alert.visibility = View.VISIBLE
      // Resets the inner layout's alpha, because hideWithAnimation leaves it at 0.
      alert.alertBinding.alertLayout.alpha = 1f

      // Animates only once the layout has real sizes. Otherwise a layout-change listener is added
      // so the work can run after measuring.
      if (ViewCompat.isLaidOut(alert.alertBinding.alertLayout) &&
        !alert.alertBinding.alertLayout.isLayoutRequested
      ) {
        // With TalkBack on, no entry animation runs and the alert simply appears.
        if (!alert.context.isTalkBackOn()) {
          if (!alert.alertBinding.tvCta.text.isBlank()) {
            // The full width is captured before the collapse so the expansion has a target. For
            // example, a 360 px layout with a 100 px CTA and 16 px spacing collapses to 116 px and
            // then grows back to 360 px.
            val textLayoutWidth = alert.alertBinding.alertLayout.width

            alert.alertBinding.tvText.visibility = View.GONE
            alert.alertBinding.alert.layoutParams.width = (alert.alertBinding.tvCta.width +
              AlohaAttributeManager.getDimensionFromAttribute(alert.context, AlohaR.attr.spacing_2x).toInt())

            animateTextTransition(alert, textLayoutWidth)
          } else {
            val alphaAnimation = ObjectAnimator.ofFloat(alert, View.ALPHA, 0f, 1f).apply {
              duration = alert.fadeDuration
            }
            // Fades in over 167 ms while moving down from 0 to the end offset over 333 ms.
            val translateAnimation = ObjectAnimator.ofFloat(
              alert, View.TRANSLATION_Y, 0f,
              alert.context.resources.getDimensionPixelOffset(R.dimen.alert_transition_anim_end_value)
                .toFloat()
            ).apply {
              duration = alert.delayDuration
            }
            AnimatorSet().apply {
              playTogether(alphaAnimation, translateAnimation)
              interpolator = alert.interpolator
            }.start()
          }
        }
      } else {
        alert.alertBinding.alertLayout.addOnLayoutChangeListener(
          AlohaAlertLayoutListener(
            alert
          )
        )
      }

      // Posted with a 200 ms delay and kept in talkBackRunnable so that hiding or detaching can
      // cancel it.
      if (alert.context.isTalkBackOn() && !alert.alertBinding.tvCta.text.isBlank()) {
        alert.postDelayed(RunnableTask(alert, 7).also { alert.talkBackRunnable = it }, 200)
      }
    }

    // Runs the CTA entry in stages. The container fades in during 0–167 ms. Its width then grows
    // from CTA width plus spacing to textLayoutWidth during 167–500 ms through the update router.
    // Finally the text slides in from an offset during 333–583 ms while fading in during 333–500
    // ms.
    @JvmStatic
    fun animateTextTransition(alert: AlohaCustomAlert, textLayoutWidth: Int) {

      val translateAnimation = ObjectAnimator.ofFloat(
        alert.alertBinding.tvText,
        View.TRANSLATION_X,
        alert.context.resources.getDimensionPixelSize(R.dimen.alert_transition_text_anim_end_value)
          .toFloat(),
        1f
      ).apply {
        duration = alert.slideDuration
        startDelay = alert.delayDuration
      }

      val fadeAnimation =
        ObjectAnimator.ofFloat(alert.alertBinding.alert, View.ALPHA, 0f, 1f).apply {
          duration = alert.fadeDuration
        }

      val widthAnimation = ValueAnimator.ofInt(
        (alert.alertBinding.tvCta.width +
          AlohaAttributeManager.getDimensionFromAttribute(alert.context, AlohaR.attr.spacing_2x).toInt()),
        textLayoutWidth
      ).apply {
        duration = alert.delayDuration
        startDelay = alert.fadeDuration
      }

      val textAlphaAnimation = ObjectAnimator.ofFloat(
        alert.alertBinding.tvText, View.ALPHA, 0f, 1f
      ).apply {
        duration = alert.fadeDuration
        startDelay = alert.delayDuration
      }

      // Start and end values are equal, so this animator only carries AlertAnimationListener on a
      // timer. It ends about 666 ms after start (333 ms delay plus 333 ms duration).
      val valueAnimator1 = ValueAnimator.ofInt(
        (alert.alertBinding.tvCta.width +
          AlohaAttributeManager.getDimensionFromAttribute(alert.context, AlohaR.attr.spacing_2x).toInt()),
        (alert.alertBinding.tvCta.width +
          AlohaAttributeManager.getDimensionFromAttribute(alert.context, AlohaR.attr.spacing_2x).toInt())
      ).apply {
        duration = alert.delayDuration
        startDelay = alert.delayDuration
      }
      widthAnimation.addUpdateListener(AnimatorUpdateRouter(alert, 2))

      // Fixes the text width to the space left beside the CTA, for example 360 − 100 − 16 = 244
      // px. Because the width is fixed, the text does not follow the container as it grows.
      alert.alertBinding.tvText.apply {
        layoutParams = layoutParams.apply {
          width = (alert.alertBinding.alertLayout.width - alert.alertBinding.tvCta.width) -
            AlohaAttributeManager.getDimensionFromAttribute(alert.context, AlohaR.attr.spacing_2x).toInt()
        }
      }
      valueAnimator1.addListener(AlertAnimationListener(alert))

      AnimatorSet().apply {
        playTogether(
          fadeAnimation, widthAnimation, valueAnimator1,
          translateAnimation, textAlphaAnimation
        )
        interpolator = alert.interpolator
      }.start()
    }

    // Resolves the attribute through Resources when it references a string resource. A literal
    // value (resource id 0) is logged as an error and returned as is. A missing attribute yields
    // null.
    fun getStringAttribute(
      typedArray: TypedArray,
      attr: Int
    ): String? {
      val resId = typedArray.getResourceId(attr, 0)
      return if (resId != 0) typedArray.resources.getString(resId)
      else {
        LogHub.wtf(
          "Retrieved a string via TypedArray instead of Resources." +
            " This string is probably hardcoded and will not get OTA updates via Lokalise"
        )
        typedArray.getString(attr)
      }
    }
  }

  init {
    // Inflated without attaching so the root can be added explicitly and also kept for the
    // binding.
    val view = LayoutInflater.from(context).inflate(R.layout.asphalt_aloha_custom_alert, this, false)
    addView(view)
    alertBinding = run {
      // id tracks the lookup in progress, so the exception below names the first missing view.
      var id = R.id.alert
      val alert = ViewFinder.findChildView(id, view) as RelativeLayout?
      if (alert != null) {
        // The inflated root serves as alertLayout and fills two binding slots.
        val alertLayout = view as FrameLayout
        id = R.id.progress_bar
        val progressBar = ViewFinder.findChildView(id, view) as ProgressBar?
        if (progressBar != null) {
          id = R.id.progress_container
          val progressContainer = ViewFinder.findChildView(id, view) as FrameLayout?
          if (progressContainer != null) {
            id = R.id.progress_indicator
            val progressIndicator = ViewFinder.findChildView(id, view) as TextView?
            if (progressIndicator != null) {
              id = R.id.tv_cta
              val tvCta = ViewFinder.findChildView(id, view) as AlohaButton?
              if (tvCta != null) {
                id = R.id.tv_text
                val tvText = ViewFinder.findChildView(id, view) as AlohaTextView?
                if (tvText != null) {
                  return@run AlertBinding(
                    alertLayout,
                    alert,
                    alertLayout,
                    progressBar,
                    progressContainer,
                    progressIndicator,
                    tvCta,
                    tvText,
                  )
                }
              }
            }
          }
        }
      }
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    // Both default style arguments are zero, so only XML attributes and the theme supply values.
    val typedArray =
      context.theme.obtainStyledAttributes(attrs, R.styleable.AlohaAlert, DEFAULT_FLAG, DEFAULT_FLAG)

    val text = getStringAttribute(typedArray, R.styleable.AlohaAlert_text)
    val cta = getStringAttribute(typedArray, R.styleable.AlohaAlert_cta_text)
    getStringAttribute(
      typedArray,
      R.styleable.AlohaAlert_accessibility_description
    )?.let { setAccessibilityDescription(it) }
    getStringAttribute(typedArray, R.styleable.AlohaAlert_cta_accessibility_description)
      ?.let { setCtaAccessibilityDescription(it) }
    if (text != null) {
      setText(text)
    }
    // Without a CTA, the text gets the smaller spacing_x margins and the caption style. setCtaText
    // applies the CTA variants instead.
    if (cta != null) {
      setCtaText(cta)
    } else {
      setTextMargins(false)
      setTextStyle(false)
    }

    (alertBinding.alert.background as GradientDrawable).setColor(
      AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_error_primary)
    )
    // Hidden until showAlert is called. Edit mode keeps the view visible for layout previews.
    if (!isInEditMode) visibility = View.GONE
    // Recycled only after every attribute read above, since reading a recycled TypedArray is not
    // allowed.
    typedArray.recycle()

    isFocusable = true

    updateClickListener()

    // Registered in onAttachedToWindow and removed in onDetachedFromWindow.
    accessibilityListener = AlohaAccessibilityListener(this)
    ViewCompat.setAccessibilityDelegate(alertBinding.alertLayout, AlertAccessibilityDelegate(this))
  }

  /**
   * Cancels the countdown first so onFinish does not fire, then fades only the inner layout to 0
   * over 167 ms. When the fade ends, the whole view goes GONE and any pending runnables are
   * removed.
   */
  fun hideWithAnimation() {
    timerAnimator?.cancel()
    timerAnimator = null

    ObjectAnimator.ofFloat(alertBinding.alertLayout, ALPHA, 1f, 0f).apply {
      duration = fadeDuration
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
          visibility = View.GONE
          removeCallbacks(talkBackRunnable)
          removeCallbacks(dismissRunnable)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
      })
    }.start()
  }

  /**
   * Acts only when the CTA text is non-blank. With TalkBack on, the whole layout gets a click
   * handler; otherwise its listener is cleared. A blank CTA leaves the current listener untouched.
   * Called from init and setCtaText.
   */
  internal fun updateClickListener() {
    if (!alertBinding.tvCta.text.isBlank())
      if (context.isTalkBackOn()) alertBinding.alertLayout.setOnClickListener(ClickHandler3(this, 5))
      else alertBinding.alertLayout.setOnClickListener(null)
  }

  /**
   * Applies the same value to the top and bottom margins: spacing_2x with a CTA, spacing_x
   * without.
   */
  private fun setTextMargins(withCta: Boolean) {
    alertBinding.tvText.also {
      (it.layoutParams as RelativeLayout.LayoutParams).apply {
        val spacing = if (withCta) AlohaR.attr.spacing_2x else AlohaR.attr.spacing_x
        topMargin = AlohaAttributeManager.getDimensionFromAttribute(context, spacing).toInt()
        bottomMargin = AlohaAttributeManager.getDimensionFromAttribute(context, spacing).toInt()
        it.layoutParams = this
      }
    }
  }

  /**
   * Uses the body style with a CTA and the smaller caption style without.
   */
  private fun setTextStyle(withCta: Boolean) {
    if (withCta) alertBinding.tvText.setStyle(R.style.BodySmallStaticWhite)
    else alertBinding.tvText.setStyle(R.style.CaptionSmallBookStaticWhite)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)
      ?.addAccessibilityStateChangeListener(accessibilityListener)
  }

  /**
   * Removes pending delayed tasks so they are not left queued for a detached view.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    removeCallbacks(talkBackRunnable)
    removeCallbacks(dismissRunnable)
    (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)
      ?.removeAccessibilityStateChangeListener(accessibilityListener)
  }

  /**
   * The listener is also kept in ctaClickListener, which is internal and readable elsewhere in the
   * module.
   */
  fun setCtaClickListener(listener: () -> Unit) {
    ctaClickListener = listener
    alertBinding.tvCta.setOnClickListener { listener() }
  }

  /**
   * An empty string hides the button, yet the CTA margins and style are applied regardless.
   * Whitespace-only text keeps the button visible, while updateClickListener treats it as blank.
   */
  fun setCtaText(text: String) {
    alertBinding.tvCta.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
    alertBinding.tvCta.text = text
    setTextMargins(true)
    setTextStyle(true)
    updateClickListener()
  }

  /**
   * Fills the progress bar and builds a linear countdown from timeMillis to 0 over timeMillis ms,
   * so each value is the remaining time; for example, 5000 counts 5000 → 0 over 5 s. The caller
   * must start timerAnimator. timeMillis must fit in an Int.
   */
  fun setupTimer(
    timeMillis: Long,
    showProgress: Boolean,
    onFinish: (() -> Unit)? = null
  ) {
    alertBinding.progressContainer.visibility = if (showProgress) View.VISIBLE else View.GONE
    alertBinding.progressBar.apply {
      max = timeMillis.toInt()
      progress = timeMillis.toInt()
    }
    timerAnimator =
      ValueAnimator.ofInt(timeMillis.toInt(), 0).apply {
        duration = timeMillis
        interpolator = LinearInterpolator()
        addUpdateListener(AnimatorUpdateHandler(this@AlohaCustomAlert, 1))
        addListener(EndCallbackListener(onFinish))
      }
  }

  fun setAccessibilityDescription(description: String) {
    alertBinding.tvText.contentDescription = description
  }

  fun setCtaAccessibilityDescription(description: String) {
    alertBinding.tvCta.setAccessibilityDescription(description)
  }

  fun setText(text: String) {
    alertBinding.tvText.text = text
  }

  // Runs the callback only when the animation ended without being cancelled.
  class EndCallbackListener(private val onFinish: (() -> Unit)?) : AnimatorListenerAdapter() {
    /**
     * Set by cancel(), which Android follows with onAnimationEnd, so a cancelled countdown skips
     * onFinish.
     */
    private var isCancelled = false

    override fun onAnimationCancel(animation: Animator) {
      super.onAnimationCancel(animation)
      isCancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
      super.onAnimationEnd(animation)
      if (!isCancelled) {
        onFinish?.invoke()
      }
      // Reset after each end so the same listener still works if the animator is restarted.
      isCancelled = false
    }

    override fun onAnimationStart(animation: Animator) {
      super.onAnimationStart(animation)
      isCancelled = false
    }
  }

}
