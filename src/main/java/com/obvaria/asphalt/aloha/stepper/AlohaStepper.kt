/*
 * Builds a quantity picker from two icon buttons around an animated count view, keeping an integer
 * between lower and upper limits taken from XML attributes or set in code. Every value change
 * passes through setStepperValue, which stores the number and rebuilds both buttons' accessibility
 * descriptions. It then passes through setStepperState, which picks the limit state and restyles
 * the buttons and count text. Taps change the value by one, animate the count and button, and
 * report the new value to the listener. Setting the count or range in code does not notify the
 * listener.
 */
package com.obvaria.asphalt.aloha.stepper

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaStepperBinding
import com.obvaria.asphalt.aloha.extensions.getDrawableCompat
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.icon.AlohaIconView
import com.obvaria.asphalt.aloha.motion.AlohaMotionInterpolator
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.changeClickActionInfo

/**
 * Stepper Component is used to adjust quantity between a set upper and lower range.
 * This class offers stepper to be used.
 *
 * Attributes which could be used to customise stepper as follows
 * [AlohaStepper.count]: Value which stepper holds.
 * [R.styleable.AlohaStepper_lower_limit]: Minimum range of value stepper could hold.
 * [R.styleable.AlohaStepper_upper_limit]: Maximum range of value stepper can hold.
 * [R.styleable.AlohaStepper_increment_accessibility_description]: Accessibility description for increment button
 * [R.styleable.AlohaStepper_decrement_accessibility_description]: Accessibility description for decrement button
 * [R.styleable.AlohaStepper_increment_click_action_description]: Click action description for increment button
 * [R.styleable.AlohaStepper_decrement_click_action_description]: Click action description for decrement button
 *
 * Theming:
 * [R.attr.fill_background_primary]
 * [R.attr.icon_dynamic_inactive]
 * [R.attr.icon_dynamic_active]
 */
class AlohaStepper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  FrameLayout(context, attrs) {

  /**
   * Default upper limit, used when the upper_limit attribute is absent.
   */
  private val MAX_VALUE: Int = 999
  /**
   * Default lower limit, used when the lower_limit attribute is absent.
   */
  private var MIN_VALUE: Int = 0

  private val binding: AsphaltAlohaStepperBinding =
    AsphaltAlohaStepperBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Assigned on every setStepperState call, which the init block reaches through setCustomRange,
   * so it is set before any later read.
   */
  private lateinit var stepperState: StepperState

  /**
   * Current value, kept within lowerLimit..upperLimit by setStepperCount and the click guards.
   */
  private var stepperValue: Int = 0

  /**
   * The limits are inclusive, and setCustomRange keeps lowerLimit strictly below upperLimit.
   */
  private var upperLimit: Int = 0

  private var lowerLimit: Int = 0

  /**
   * Custom button descriptions; when null, the update methods fall back to a generated text that
   * holds the current value and any limit-reached note.
   */
  private var incrementA11yDescription: String? = null
  private var decrementA11yDescription: String? = null

  /**
   * Returns Stepper count.
   */
  val count: Int
    get() {
      return stepperValue
    }

  /**
   * Invoked only from the click listeners, with the value after the change.
   */
  private var onValueChanged: ((value: Int) -> Unit)? = null

  init {
    // Must run before setCustomRange below, because setStepperStyle casts the count view's
    // currentView, and that view exists only once the factory has built the switcher's views.
    binding.stepperCount.setFactory(::getStepperCountView)

    context.theme.obtainStyledAttributes(
      attrs,
      com.obvaria.asphalt.aloha.R.styleable.AlohaStepper,
      0,
      0
    ).apply {

      // Missing attributes fall back to 999 and 0; a lower limit at or above the upper one makes
      // setCustomRange throw during inflation.
      upperLimit =
        getInt(com.obvaria.asphalt.aloha.R.styleable.AlohaStepper_upper_limit, MAX_VALUE)
      lowerLimit =
        getInt(com.obvaria.asphalt.aloha.R.styleable.AlohaStepper_lower_limit, MIN_VALUE)

      // Also resets the value to lowerLimit and applies the matching state styling.
      setCustomRange(lowerLimit, upperLimit)
      setListeners()
      // -1 marks an absent count attribute, so an XML count of -1 is ignored. Any other value
      // outside the range falls back to lowerLimit, e.g. count 1200 with the default range shows
      // 0.
      getInt(com.obvaria.asphalt.aloha.R.styleable.AlohaStepper_count, -1).let {
        if (it != -1) {
          setStepperCount(it)
        }
      }
      // getString returns null for missing attributes, which leaves the generated value-based
      // descriptions in effect.
      setIncrementA11yDescription(getString(com.obvaria.asphalt.aloha.R.styleable.AlohaStepper_increment_accessibility_description))
      setDecrementA11yDescription(getString(com.obvaria.asphalt.aloha.R.styleable.AlohaStepper_decrement_accessibility_description))
      // Click action descriptions always receive a value, falling back to the library's add and
      // reduce strings.
      setIncrementClickActionDescription(
        getString(com.obvaria.asphalt.aloha.R.styleable.AlohaStepper_increment_click_action_description)
          ?: resources.getString(com.obvaria.asphalt.aloha.R.string.accessibilityAdd)
      )
      setDecrementClickActionDescription(
        getString(com.obvaria.asphalt.aloha.R.styleable.AlohaStepper_decrement_click_action_description)
          ?: resources.getString(com.obvaria.asphalt.aloha.R.string.accessibilityReduce)
      )
      // Releases the typed array, so no attribute reads may follow it.
      recycle()
    }
  }

  /**
   * Sets Stepper range with minimum and maximum range values.
   * Throws IllegalArgumentException if [lowerLimit] is greater than or equal to [upperLimit].
   *
   * @param lowerLimit minimum value for stepper to hold.
   * @param upperLimit maximum value for stepper to hold.
   */
  fun setCustomRange(lowerLimit: Int, upperLimit: Int) {
    // Equal limits are rejected too, so the minimum and maximum states can never both apply.
    if (lowerLimit >= upperLimit) throw IllegalArgumentException("Lower limit must be less than upper limit")
    this.lowerLimit = lowerLimit
    this.upperLimit = upperLimit
    // Any previous value is discarded, even one inside the new range, and the listener is not
    // notified.
    setStepperCount(lowerLimit)
  }

  /**
   * Sets Stepper value.
   * Falls back to the lower limit if value is outside the set minimum and maximum range.
   *
   * @param stepperCount integer value to be set.
   */
  fun setStepperCount(stepperCount: Int) {
    // Out-of-range input is replaced by lowerLimit rather than moved to the nearer bound: with
    // range 0..10, 15 becomes 0.
    val stepperValue = if (lowerLimit <= stepperCount && upperLimit >= stepperCount) stepperCount else lowerLimit
    // Stores the value and refreshes both accessibility descriptions before the text and style
    // change.
    setStepperValue(stepperValue)
    // Reads the field rather than the shadowing local, though both hold the same value here. The
    // switch plays the in/out animations set by the last click, and none before the first click.
    binding.stepperCount.setText(this.stepperValue.toString())

    // Must follow setText so that the state styling reaches the view now shown.
    setStepperState()
  }

  /**
   * Sets accessibility description for Increment Stepper View.
   *
   * @param incrementA11yDescription String which will be set as accessibility description
   */
  fun setIncrementAccessibilityDescription(incrementA11yDescription: String) {
    setIncrementA11yDescription(incrementA11yDescription)
  }

  /**
   * Sets accessibility description for Decrement Stepper View.
   *
   * @param decrementA11yDescription String which will be set as accessibility description
   */
  fun setDecrementAccessibilityDescription(decrementA11yDescription: String) {
    setDecrementA11yDescription(decrementA11yDescription)
  }

  /**
   * Sets On Click Action Description for Increment Stepper View.
   *
   * @param description String which will be set on click action description
   */
  fun setIncrementClickActionDescription(description: String) {
    binding.stepperIncrease.changeClickActionInfo(description)
  }

  /**
   * Sets On Click Action Description for Decrement Stepper View.
   *
   * @param description String which will be set on click action description
   */
  fun setDecrementClickActionDescription(description: String) {
    binding.stepperDecrease.changeClickActionInfo(description)
  }

  /**
   * Sets Listener for Stepper value change action.
   *
   * @param action Consumer Function
   */
  fun setOnValueChangeListener(action: (value: Int) -> Unit) {
    onValueChanged = action
  }

  private fun setStepperState() {
    // Cases are checked in order, so a value at lowerLimit gives the minimum state; lowerLimit <
    // upperLimit keeps the two limit cases apart.
    stepperState = when {
      stepperValue <= lowerLimit -> {
        StepperState.MINIMUM_LIMIT_STATE
      }
      stepperValue >= upperLimit -> {
        StepperState.MAXIMUM_LIMIT_STATE
      }
      else -> {
        StepperState.DEFAULT_STATE
      }
    }
    setStepperStyle(stepperState)
  }

  private fun setIncrementA11yDescription(incrementA11yDescription: String?) {
    this.incrementA11yDescription = incrementA11yDescription
    updateIncrementA11yDescription()
  }

  private fun setDecrementA11yDescription(decrementA11yDescription: String?) {
    this.decrementA11yDescription = decrementA11yDescription
    updateDecrementA11yDescription()
  }

  private fun updateDecrementA11yDescription() {
    // a11y
    var stepperDecrementDescription =
      "${resources.getString(com.obvaria.asphalt.aloha.R.string.accessibilityValue)}$stepperValue"
    // Example: at value 0 with lowerLimit 0, the text is the accessibilityValue string, then 0,
    // then the minimum-reached string. Above the limit, only the first two parts remain.
    stepperDecrementDescription =
      if (stepperValue <= lowerLimit) stepperDecrementDescription +
        resources.getString(
          com.obvaria.asphalt.aloha.R.string.accessibilityMinimumLimitReached
        )
      else stepperDecrementDescription

    // The count view is excluded from accessibility, so these button descriptions are where the
    // value is announced.
    binding.stepperDecrease
      .setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_AUTO)
    // A custom description replaces the generated text entirely, so the value is then no longer
    // part of it.
    binding.stepperDecrease.contentDescription =
      decrementA11yDescription ?: stepperDecrementDescription
  }

  private fun updateIncrementA11yDescription() {
    // a11y
    var stepperIncrementDescription =
      "${resources.getString(com.obvaria.asphalt.aloha.R.string.accessibilityValue)}$stepperValue"
    // Mirrors the decrement case, appending the maximum-reached string once the value is at or
    // above upperLimit.
    stepperIncrementDescription =
      if (stepperValue >= upperLimit) stepperIncrementDescription +
        resources.getString(
          com.obvaria.asphalt.aloha.R.string.accessibilityMaximumLimitReached
        )
      else stepperIncrementDescription

    binding.stepperIncrease
      .setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_AUTO)
    binding.stepperIncrease.contentDescription =
      incrementA11yDescription ?: stepperIncrementDescription
  }

  private fun setStepperButtonBackground(
    aloInterView: AlohaIconView,
    iconColor: Int,
    stepperImage: Icon
  ) {
    // mutate gives each button its own drawable state, so coloring one button does not recolor the
    // other. The resource must be a GradientDrawable, or the cast throws.
    val gradientDrawable =
      context.getDrawableCompat(com.obvaria.asphalt.aloha.R.drawable.asphalt_aloha_stepper_button_background)
        ?.mutate() as GradientDrawable
    gradientDrawable.setColor(
      AlohaAttributeManager.getColorFromAttribute(
        context,
        com.obvaria.asphalt.aloha.R.attr.fill_background_primary
      )
    )
    // The border is 2 px wide in the icon color, so a disabled button's outline matches its
    // inactive icon.
    gradientDrawable.setStroke(2, iconColor)

    aloInterView.setIcon(stepperImage, iconColor)
    aloInterView.background = gradientDrawable
  }

  private fun setStepperStyle(stepperState: StepperState) {
    // Each branch sets the enabled flags, the count text style and both buttons' colors. Only the
    // typography of the view currently shown is changed.
    when (stepperState) {
      // At the maximum, the plus button is disabled and drawn inactive, while minus stays active.
      StepperState.MAXIMUM_LIMIT_STATE -> {
        binding.stepperIncrease.isEnabled = false
        binding.stepperDecrease.isEnabled = true
        (binding.stepperCount.currentView as AlohaTextView).setTypographyStyle(TypographyStyle.TITLE_TINY_BOLD_DEFAULT)

        setStepperButtonBackground(
          binding.stepperDecrease,
          AlohaAttributeManager.getColorFromAttribute(
            context,
            com.obvaria.asphalt.aloha.R.attr.icon_dynamic_active
          ),
          Icon.ACTIONS_24_MINUS
        )

        setStepperButtonBackground(
          binding.stepperIncrease,
          AlohaAttributeManager.getColorFromAttribute(
            context,
            com.obvaria.asphalt.aloha.R.attr.icon_dynamic_inactive
          ),
          Icon.ACTIONS_24_PLUS
        )
      }
      // At the minimum, minus is disabled and drawn inactive, and the count text also switches to
      // the inactive style.
      StepperState.MINIMUM_LIMIT_STATE -> {
        binding.stepperDecrease.isEnabled = false
        binding.stepperIncrease.isEnabled = true
        (binding.stepperCount.currentView as AlohaTextView).setTypographyStyle(TypographyStyle.TITLE_TINY_BOLD_INACTIVE)

        setStepperButtonBackground(
          binding.stepperDecrease,
          AlohaAttributeManager.getColorFromAttribute(
            context,
            com.obvaria.asphalt.aloha.R.attr.icon_dynamic_inactive
          ),
          Icon.ACTIONS_24_MINUS
        )

        setStepperButtonBackground(
          binding.stepperIncrease,
          AlohaAttributeManager.getColorFromAttribute(
            context,
            com.obvaria.asphalt.aloha.R.attr.icon_dynamic_active
          ),
          Icon.ACTIONS_24_PLUS
        )
      }
      else -> {
        // Between the limits, both buttons are enabled and drawn active.
        binding.stepperIncrease.isEnabled = true
        binding.stepperDecrease.isEnabled = true
        (binding.stepperCount.currentView as AlohaTextView).setTypographyStyle(TypographyStyle.TITLE_TINY_BOLD_DEFAULT)

        setStepperButtonBackground(
          binding.stepperDecrease,
          AlohaAttributeManager.getColorFromAttribute(
            context,
            com.obvaria.asphalt.aloha.R.attr.icon_dynamic_active
          ),
          Icon.ACTIONS_24_MINUS
        )

        setStepperButtonBackground(
          binding.stepperIncrease,
          AlohaAttributeManager.getColorFromAttribute(
            context,
            com.obvaria.asphalt.aloha.R.attr.icon_dynamic_active
          ),
          Icon.ACTIONS_24_PLUS
        )
      }
    }
  }

  /**
   * Every value change goes through here, so both button descriptions stay in step with the
   * number.
   */
  private fun setStepperValue(value: Int) {
    this.stepperValue = value
    updateIncrementA11yDescription()
    updateDecrementA11yDescription()
  }

  /**
   * Sets the animations the count view plays on its next setText. A positive translation brings
   * the new number up from below; a negative one brings it down from above.
   */
  private fun setStepperCountAnimation(translation: Float) {
    binding.stepperCount.setInAnimation(inAnimation(translation))
    binding.stepperCount.setOutAnimation(
      outAnimation(
        translation
      )
    )
  }

  /**
   * Release half of the press effect: after a 100 ms delay, the scale jumps to 0.98 and grows to
   * 1.0 over 33 ms.
   */
  private fun upAnimation(view: View) {
    val animationX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.98f, 1.0f)
    val animationY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.98f, 1.0f)
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(animationX, animationY)
    animatorSet.duration = 33
    animatorSet.startDelay = 100
    animatorSet.interpolator = AlohaMotionInterpolator.LINEAR
    animatorSet.start()
  }

  /**
   * Press half: the scale shrinks from 1.0 to 0.9 over 33 ms, finishing before upAnimation begins
   * at 100 ms.
   */
  private fun downAnimation(view: View) {
    val animationX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.9f)
    val animationY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.9f)

    val animatorSet = AnimatorSet()
    animatorSet.playTogether(animationX, animationY)
    animatorSet.duration = 33
    animatorSet.interpolator = AlohaMotionInterpolator.LINEAR
    animatorSet.start()
  }

  private fun getTranslationAnimation(from: Float, to: Float): Animation {
    // Moves only vertically: x stays at 0, and from/to are y offsets in pixels.
    val translationAnimation = TranslateAnimation(0.0f, 0.0f, from, to)
    translationAnimation.duration = 150
    translationAnimation.interpolator = AlohaMotionInterpolator.LINEAR
    return translationAnimation
  }

  private fun getAlphaAnimation(from: Float, to: Float): Animation {
    val alphaAnimation = AlphaAnimation(from, to)
    alphaAnimation.duration = 150
    alphaAnimation.interpolator = AlohaMotionInterpolator.LINEAR
    return alphaAnimation
  }

  /**
   * The new number slides from the given offset into place while fading in over 150 ms. Passing
   * false lets each child keep its own interpolator.
   */
  private fun inAnimation(translation: Float): Animation {
    val translate =
      getTranslationAnimation(translation, 0f)
    val alpha =
      getAlphaAnimation(0f, 1f).apply { interpolator = AlohaMotionInterpolator.LINEAR }
    return AnimationSet(false).apply {
      addAnimation(translate)
      addAnimation(alpha)
    }
  }

  /**
   * The old number leaves toward the opposite side: with translation t, it moves from 0 to -t
   * while fading out.
   */
  private fun outAnimation(translation: Float): Animation {
    val translate =
      getTranslationAnimation(0f, -translation)
    val alpha =
      getAlphaAnimation(1f, 0f).apply { interpolator = AlohaMotionInterpolator.LINEAR }
    return AnimationSet(false).apply {
      addAnimation(translate)
      addAnimation(alpha)
    }
  }

  /**
   * Called by the factory to build the count's views, which are centered, not focusable and
   * excluded from accessibility.
   */
  private fun getStepperCountView() =
    AlohaTextView(context = context).apply {
      textAlignment = View.TEXT_ALIGNMENT_CENTER
      setFocusable(false)
      setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
    }

  private fun setListeners() {
    binding.stepperDecrease.setOnClickListener {
      // The animation is set before the limit check, so a click at the limit only changes the
      // stored animation. The -12.5 offset goes through toPxFloat and makes the new number enter
      // from above.
      setStepperCountAnimation(toPxFloat(-12.5f, context))
      if (stepperValue > lowerLimit) {
        // Order matters: the value and descriptions come first, then the text, the press
        // animation, the listener and finally the styling. The listener therefore runs before the
        // buttons' enabled states are updated.
        this.setStepperValue(stepperValue - 1)
        binding.stepperCount.setText(stepperValue.toString())
        downAnimation(binding.stepperDecrease)
        upAnimation(binding.stepperDecrease)
        onValueChanged?.invoke(stepperValue)
        setStepperState()
      }
    }

    binding.stepperIncrease.setOnClickListener {
      // With a positive offset, the new number rises from below and the old one leaves upward.
      // Example: at upperLimit 999 with value 998, one tap gives 999, notifies the listener and
      // disables this button.
      setStepperCountAnimation(toPxFloat(12.5f, context))
      if (stepperValue < upperLimit) {
        this.setStepperValue(stepperValue + 1)
        binding.stepperCount.setText(stepperValue.toString())
        downAnimation(binding.stepperIncrease)
        upAnimation(binding.stepperIncrease)
        onValueChanged?.invoke(stepperValue)
        setStepperState()
      }
    }
  }
}
