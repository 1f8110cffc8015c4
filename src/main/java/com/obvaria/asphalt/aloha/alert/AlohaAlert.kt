/*
 * Shows a one-line error banner with an optional call-to-action (CTA) button, built as a
 * FrameLayout that inflates its own binding and starts gone outside edit mode. Text, CTA text and
 * accessibility descriptions come from XML attributes or setters, and whether a CTA is present
 * switches margins, typography, show animation and accessibility handling. When TalkBack is off,
 * showAlert plays an animation, waiting for the next layout pass if widths are not ready yet. When
 * TalkBack is on and announce is true, it shifts focus or makes an announcement. An accessibility
 * state listener, added in the constructor and re-added on attach, decides after 200 ms whether
 * the whole alert layout forwards clicks to the CTA listener. Pending runnables are removed on
 * detach and when hideAlert finishes.
 */
package com.obvaria.asphalt.aloha.alert

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaAlertBinding
import com.obvaria.asphalt.aloha.extensions.getStringViaResources
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.aloha.extensions.setStyle
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.motion.AlohaMotionInterpolator
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.isTalkBackOn
import com.obvaria.asphalt.aloha.utils.makeAnnouncement
import kotlin.math.roundToInt

/**
 * The class AlohaAlert is used to show a single line of alert with an optional call to action
 * button.
 */
class AlohaAlert : FrameLayout {

  /**
   * Inflated with attachToParent true, so the layout's views become children of this FrameLayout.
   * It runs before the secondary constructor body, so that body can use the binding.
   */
  private val binding: AsphaltAlohaAlertBinding =
      AsphaltAlohaAlertBinding.inflate(LayoutInflater.from(context), this, true)
  /**
   * Timings in milliseconds. 167 is used for fades and as the delay before the width grows, 250
   * for the message slide, and 333 for the growth and drop and as the message's start delay.
   */
  private val duration1 = 167L
  private val duration2 = 250L
  private val duration3 = 333L
  private val interpolator = AlohaMotionInterpolator.FLAIR_IN

  /**
   * Passing null attrs means every attribute is absent, so the alert gets the no-CTA margins and
   * typography and no text.
   */
  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    val attr = R.styleable.AlohaAlert

    // defStyleAttr and defStyleRes are both 0, so values come only from attrs and the theme; the
    // array is recycled at the end of this block.
    context.theme.obtainStyledAttributes(attrs, attr, 0, 0).apply {
      val text = getStringViaResources(R.styleable.AlohaAlert_text)
      val ctaText = getStringViaResources(R.styleable.AlohaAlert_cta_text)
      val alertAccessibilityDescription = getStringViaResources(
          R.styleable.AlohaAlert_accessibility_description)
      if (null != alertAccessibilityDescription) {
        setAccessibilityDescription(alertAccessibilityDescription)
      }
      val ctaAccessibilityDescription = getStringViaResources(
          R.styleable.AlohaAlert_cta_accessibility_description)
      if (null != ctaAccessibilityDescription) {
        binding.tvCta.setAccessibilityDescription(ctaAccessibilityDescription)
      }

      if (null != text) {
        setText(text)
      }
      // Without CTA text the no-CTA layout is applied here; setCtaText applies the CTA variants
      // itself.
      if (null != ctaText) {
        setCtaText(ctaText)
      } else {
        updateMargins(false)
        updateTypography(false)
      }
      // The background of binding.alert must be a GradientDrawable, or this cast throws during
      // construction.
      applyBackground(binding.alert)
      // The alert stays hidden at runtime until showAlert, but remains visible in the layout
      // editor preview.
      if (!isInEditMode) {
        makeGone()
      }
      recycle()
    }

    isFocusable = true

    // Called after the CTA text is set, so the blank check inside sees attribute-provided CTA
    // text.
    updateAlertParentLayoutListeners()
    addAccessibilityStateListener()
    setAccessibilityOptions()
  }

  /*
  * Adds a click action labelled with the cta text to the alert layout
  * */
  private fun setAccessibilityOptions() {
    // The click action label is read from tvCta each time node info is built, so it follows later
    // setCtaText calls.
    ViewCompat.setAccessibilityDelegate(
        binding.alertLayout,
        object : AccessibilityDelegateCompat() {
          override fun onInitializeAccessibilityNodeInfo(
              host: View,
              info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            @Suppress("DEPRECATION")
            info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                binding.tvCta.text),)
          }
        },)
  }

  /**
   * function will set the description of the alert message for accessibility apps
   *
   * @param description accessibility description string
   */
  fun setAccessibilityDescription(description: String) {
    binding.tvText.contentDescription = description
  }

  /**
   * Sets the accessibility description of the call to action button.
   *
   * @param description accessibility description string
   */
  fun setCtaAccessibilityDescription(description: String) {
    binding.tvCta.setAccessibilityDescription(description)
  }

  private fun applyBackground(view: View) {
    val background = view.background as GradientDrawable
    background.setColor(
        AlohaAttributeManager.getColorFromAttribute(
            view.context,
            R.attr.fill_error_primary,),)
  }

  /**
   * Holds the last runnable posted by the accessibility state listener so detach and hideAlert can
   * remove it; each state change replaces it.
   */
  internal var alertLayoutListenersUpdateRunnable: Runnable? = null

  /**
   * With non-blank CTA text, TalkBack on makes a tap anywhere on the layout invoke ctaListener,
   * read at click time, and TalkBack off clears that. With blank CTA text, the current click
   * listener is left unchanged.
   */
  internal fun updateAlertParentLayoutListeners() {
    if (!binding.tvCta.text.isBlank()) {
      if (context.isTalkBackOn()) {
        binding.alertLayout.setOnClickListener { ctaListener?.invoke() }
      } else {
        binding.alertLayout.setOnClickListener(null)
      }
    }
  }

  /**
   * Kept so the same instance can be removed on detach and re-added on attach.
   */
  private var listener: AccessibilityManager.AccessibilityStateChangeListener? = null

  private fun addAccessibilityStateListener() {
    // The service is cast as nullable, so if it is missing no listener is registered and the click
    // wiring is only updated on attach and setCtaText.
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE)
        as AccessibilityManager?

    listener = object : AccessibilityManager.AccessibilityStateChangeListener {
      // The enabled flag is ignored. The update runs 200 ms later through the view's message queue
      // and rechecks isTalkBackOn at that time.
      override fun onAccessibilityStateChanged(enabled: Boolean) {
        alertLayoutListenersUpdateRunnable = Runnable {
          updateAlertParentLayoutListeners()
        }
        postDelayed(
            alertLayoutListenersUpdateRunnable, 200L,
        )
      }
    }
    accessibilityManager?.addAccessibilityStateChangeListener(listener!!)
  }

  /**
   * The accessibility listener is registered again when the view is attached after a detach.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Re-registers after a detach and refreshes the click wiring, because TalkBack may have
    // changed while the listener was removed.
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE)
        as AccessibilityManager?

    listener?.let { listener ->
      accessibilityManager?.addAccessibilityStateChangeListener(listener)
    }
    updateAlertParentLayoutListeners()
  }

  override fun onDetachedFromWindow() {
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE)
        as AccessibilityManager?

    listener?.let { listener ->
      if (null != accessibilityManager) {
        accessibilityManager.removeAccessibilityStateChangeListener(listener)
      }
    }

    removeCallbacks(shiftAccessibilityFocusRunnable)
    removeCallbacks(alertLayoutListenersUpdateRunnable)

    super.onDetachedFromWindow()
  }

  private var ctaListener: (() -> Unit)? = null

  /**
   * Sets the listener that is invoked whenever a click is performed on the cta button.
   */
  fun setCtaClickListener(listener: () -> Unit) {
    // Stored for the layout-level click used under TalkBack, and attached directly to the CTA
    // button for normal taps.
    ctaListener = listener
    binding.tvCta.setOnClickListener { listener() }
  }

  /**
   * This function is used to set the text displayed in the alert message.
   *
   * @param text which will be shown in the alert
   */
  fun setText(text: String) {
    // Changes only the message; margins and typography depend on the CTA alone.
    val tv: TextView = binding.tvText
    tv.text = text
  }

  /**
   * Use to set text in the call to action button.
   *
   * @param text which will be shown in the button.
   */
  fun setCtaText(text: String) {
    // Making the CTA visible switches to CTA margins and typography, and the click wiring is
    // refreshed because the CTA text is now non-blank.
    binding.tvCta.makeVisible()
    binding.tvCta.text = text

    updateMargins(true)
    updateTypography(true)
    updateAlertParentLayoutListeners()
  }

  /**
   * This function will change the margins depending upon whether the cta button is present
   * or not.
   */
  private fun updateMargins(ctaVisible: Boolean) {
    // tvText must sit inside a RelativeLayout for this cast to work; reassigning the params at the
    // end requests a new layout.
    val lp = binding.tvText.layoutParams as RelativeLayout.LayoutParams
    if (ctaVisible) {
      // With a CTA: top and bottom use spacing_2x and left uses spacing_3x. Without one: left uses
      // spacing_2x and top and bottom use spacing_x. The right margin is never changed.
      lp.topMargin =
          AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).roundToInt()
      lp.bottomMargin =
          AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).roundToInt()
      lp.leftMargin =
          AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_3x).roundToInt()
    } else {
      lp.leftMargin =
          AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).roundToInt()
      lp.topMargin =
          AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_x).roundToInt()
      lp.bottomMargin = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr
          .spacing_x).roundToInt()
    }
    binding.tvText.layoutParams = lp
  }

  /** This function will change the message text type depending on what kind of cta presence
   *  in the alert.
   *
   *  @param ctaVisible is used to determine if the cta button is visible or not.
   */
  private fun updateTypography(ctaVisible: Boolean) {
    // A CTA uses the BodySmall white style; a message-only alert uses the smaller caption style.
    if (ctaVisible) {
      binding.tvText.setStyle(
          R.style.BodySmallStaticWhite,
      )
    } else {
      binding.tvText.setStyle(
          R.style.CaptionSmallBookStaticWhite,
      )
    }
  }

  private var shiftAccessibilityFocusRunnable: Runnable? = null

  private fun handleAccessibilityAnnouncement(announce: Boolean) {
    // Acts only when announce is true and TalkBack is on. With a CTA, a focus event is sent from
    // the layout after 200 ms so its text and click action are read; otherwise the message is
    // announced at once.
    if (announce && context.isTalkBackOn()) {
      if (!binding.tvCta.text.isBlank()) {
        shiftAccessibilityFocusRunnable = Runnable {
          binding.alertLayout.sendAccessibilityEvent(
              AccessibilityEvent.TYPE_VIEW_FOCUSED,
          )
        }
        postDelayed(
            shiftAccessibilityFocusRunnable, 200L,
        )
      } else {
        announceAlertMessage()
      }
    }
  }

  private fun announceAlertMessage() {
    val prefix = resources.getString(R.string.accessibilityNewAlert)
    // The content description is preferred over the visible text, and the announcement reads
    // "<prefix>, <text>".
    var text = binding.tvText.contentDescription
    if (null == text) {
      text = binding.tvText.text as String
    }
    context.makeAnnouncement(
        AlohaAlert::class.java,
        "$prefix, $text",
    )
  }

  /**
   * This function is used to show the alert. The argument provided handles whether the
   * announcement is to be made to show the state change to voice assistance.
   *
   * @param announce controls if the content should be announced to users with voice assistance.
   */
  fun showAlert(announce: Boolean = true) {
    // Alpha is reset because hideAlert fades alertLayout to 0 and leaves it there.
    makeVisible()
    binding.alertLayout.alpha = 1F
    val alertLayout = binding.alertLayout
    // Widths are only valid after layout. Otherwise the same choice runs once on the next layout
    // change.
    if (ViewCompat.isLaidOut(alertLayout) && !alertLayout.isLayoutRequested) {
      // With TalkBack on, no animation plays and the alert simply appears.
      if (!context.isTalkBackOn()) {
        if (!binding.tvCta.text.isBlank()) {
          // The full width is captured before the shrink and becomes the growth target. For
          // example, with a 320 px layout, an 80 px CTA and 16 px spacing_2x, the background
          // starts at 96 and grows to 320.
          val dWidth = binding.alertLayout.width

          binding.tvText.makeGone()
          binding.alert.layoutParams.width = binding.tvCta.width +
              AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).toInt()
          addCtaAnimation(dWidth)
        } else {
          // Message-only alert: the whole view fades in over 167 ms while dropping 6 dp over 333
          // ms. translationY is left at 6 dp afterwards.
          val partFadeInAlpha = ObjectAnimator.ofFloat(this, ALPHA, 0F, 1F)
          partFadeInAlpha.duration = duration1
          val move = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0F, 6.toPxFloat(context))
          move.duration = duration3
          val animatorSet = AnimatorSet()
          animatorSet.playTogether(partFadeInAlpha, move)
          animatorSet.interpolator = interpolator
          animatorSet.start()
        }
      }
    } else {
      // The listener removes itself on its first callback, so the animation starts only once per
      // showAlert call.
      binding.alertLayout.addOnLayoutChangeListener(
          object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,) {
              v.removeOnLayoutChangeListener(this)
              if (!context.isTalkBackOn()) {
                if (!binding.tvCta.text.isBlank()) {
                  val dWidth = binding.alertLayout.width

                  binding.tvText.makeGone()
                  binding.alert.layoutParams.width = binding.tvCta.width +
                      AlohaAttributeManager.getDimensionFromAttribute(
                          context,
                          R.attr.spacing_2x,
                      ).toInt()
                  addCtaAnimation(dWidth)
                } else {
                  val partFadeInAlpha = ObjectAnimator.ofFloat(
                      this@AlohaAlert,
                      ALPHA, 0F, 1F,
                  )
                  partFadeInAlpha.duration = duration1
                  val move = ObjectAnimator.ofFloat(
                      this@AlohaAlert,
                      TRANSLATION_Y, 0F, 6.toPxFloat(context),
                  )
                  move.duration = duration3
                  val animatorSet = AnimatorSet()
                  animatorSet.playTogether(partFadeInAlpha, move)
                  animatorSet.interpolator = interpolator
                  animatorSet.start()
                }
              }
            }
          },
      )
    }

    // Runs at once, even when the animation is still waiting for layout.
    handleAccessibilityAnnouncement(announce)
  }

  /**
   * Grows the alert from the cta width to [dWidth] and then slides and fades the message in.
   */
  private fun addCtaAnimation(dWidth: Int) {
    // Fades the background in from 0 to 167 ms.
    val sWidth = ObjectAnimator.ofFloat(
        binding.alert,
        ALPHA, 0F, 1F,
    )
    sWidth.duration = duration1
    // Grows the background from CTA width plus spacing_2x to dWidth, running from 167 ms to 500
    // ms.
    val next = ValueAnimator.ofInt(
        binding.tvCta.width + AlohaAttributeManager
            .getDimensionFromAttribute(context, R.attr.spacing_2x).toInt(), dWidth,
    )
    next.duration = duration3
    next.startDelay = duration1

    // Fades the message in from 333 ms to 500 ms.
    val alert = ObjectAnimator.ofFloat(binding.tvText, ALPHA, 0F, 1F)
    alert.duration = duration1
    alert.startDelay = duration3

    // Both ends are the same width, so nothing changes size. Its start listener at 333 ms turns
    // the message, gone since showAlert, visible at alpha 0 just as its fade and slide begin.
    val alertHoldAnimation = ValueAnimator.ofInt(
        binding.tvCta.width + AlohaAttributeManager
            .getDimensionFromAttribute(context, R.attr.spacing_2x)
            .toInt(), binding.tvCta.width + AlohaAttributeManager
        .getDimensionFromAttribute(context, R.attr.spacing_2x)
        .toInt(),
    )
    alertHoldAnimation.duration = duration3
    alertHoldAnimation.startDelay = duration3

    // The params are reassigned every frame so each new width triggers a relayout.
    next.addUpdateListener { updatedAnimation ->
      binding.alert.layoutParams =
          binding.alert.layoutParams.apply {
            width = updatedAnimation.animatedValue as Int
          }
    }

    // The message is fixed to the space beside the CTA, using the layout width at call time. With
    // 320, 80 and 16 that is 224 px.
    binding.tvText.layoutParams = binding.tvText.layoutParams.apply {
      width =
          binding.alertLayout.width - binding.tvCta.width -
              AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).toInt()
    }

    alertHoldAnimation.addListener(
        object : Animator.AnimatorListener {
          override fun onAnimationStart(animation: Animator) {
            binding.tvText.alpha = 0F
            binding.tvText.visibility = View.VISIBLE
          }

          override fun onAnimationEnd(animation: Animator) {
          }

          override fun onAnimationCancel(animation: Animator) {
          }

          override fun onAnimationRepeat(animation: Animator) {
          }
        },
    )
    // Slides the message from -40 dp to 1 px, from 333 ms to 583 ms.
    val move = ObjectAnimator.ofFloat(binding.tvText, TRANSLATION_X, -40.toPxFloat(context), 1F)
    move.duration = duration2
    move.startDelay = duration3

    val animatorSet = AnimatorSet()
    // Start delays stagger the animators inside playTogether, and the set's interpolator replaces
    // each animator's own interpolator.
    animatorSet.playTogether(sWidth, next, alertHoldAnimation, move, alert)
    animatorSet.interpolator = interpolator
    animatorSet.start()
  }

  /**
   * This function is used to fade out and hide the alert. It is the counterpart of
   * [showAlert].
   */
  fun hideAlert() {
    // Only alertLayout fades. When the fade ends, the whole view is gone and pending runnables are
    // removed; a cancelled fade does not hide the view.
    val animator = ObjectAnimator.ofFloat(binding.alertLayout, ALPHA, 1F, 0F)
    animator.duration = duration1
    animator.addListener(
        object : Animator.AnimatorListener {
          override fun onAnimationRepeat(animation: Animator) {
          }

          override fun onAnimationEnd(animation: Animator) {
            makeGone()
            removeCallbacks(shiftAccessibilityFocusRunnable)
            removeCallbacks(alertLayoutListenersUpdateRunnable)
          }

          override fun onAnimationCancel(animation: Animator) {
          }

          override fun onAnimationStart(animation: Animator) {
          }
        },

    )

    animator.start()
  }
}
