package com.obvaria.asphalt.aloha.slider

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaSliderBinding
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.aloha.icon.AlohaIconView
import com.obvaria.asphalt.aloha.icon.IconData
import com.obvaria.asphalt.aloha.logging.AlohaLogging
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.RangeSlider

/**
 * Custom Slider Component Supporting Left and Right Icons, Left and Right labels,
 * Underneath value labels, Single and Double thumb types and Discrete Points
 *
 * Sample XML Usage:
 * ```
 * <com.obvaria.asphalt.aloha.slider.AlohaSlider...
 *             android:id="@+id/alohaSlider3"
 *             app:icon_name_left="IC_REMOVE_24"
 *             app:icon_name_right="IC_ADD_24"
 *             app:icon_left_color_token="@color/dynamic_blue"
 *             app:icon_right_color_token="@color/dynamic_blue"
 *             app:label_name_left="100"
 *             app:label_name_right="110"/>
 * ```
 */
class AlohaSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: AsphaltAlohaSliderBinding

    private var sliderThumbType = SliderThumbType.SINGLE

    private var leftIconColorToken = AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_dynamic_default)

    private var rightIconColorToken = AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_dynamic_default)

    private val disabledIconColorToken =
        AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_dynamic_inactive)

    private var discretePoints = MIN_DISCRETE_POINTS

    init {
        // Inflated with no parent, so the root gets default FrameLayout layout params from addView
        // rather than its XML layout attributes.
        binding = AsphaltAlohaSliderBinding.inflate(LayoutInflater.from(context), null, false)
        addView(binding.root)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AlohaSlider, 0, 0
        )
            .apply {
                val leftIcon = getInt(R.styleable.AlohaSlider_icon_name_left, -1)
                // The colour is stored before the icon is shown so setEnabled(true) can restore it
                // later.
                leftIconColorToken = getInt(
                    R.styleable.AlohaSlider_icon_left_color_token,
                    AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_dynamic_default)
                )
                // -1 means the attribute was not set. The stored int is used as an index into
                // Icon.values(), so the XML enum values must follow the Icon declaration order.
                if (leftIcon != -1) {
                    showLeftIcon(
                        IconData(
                            Icon.values()[leftIcon],
                            leftIconColorToken
                        )
                    )
                }

                val rightIcon = getInt(R.styleable.AlohaSlider_icon_name_right, -1)
                rightIconColorToken = getInt(
                    R.styleable.AlohaSlider_icon_right_color_token,
                    AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_dynamic_default)
                )
                if (rightIcon != -1) {
                    showRightIcon(
                        IconData(
                            Icon.values()[rightIcon],
                            rightIconColorToken
                        )
                    )
                }

                val leftLabel = getString(R.styleable.AlohaSlider_label_name_left)
                val rightLabel = getString(R.styleable.AlohaSlider_label_name_right)

                leftLabel?.let {
                    showLeftRangeLabel(it)
                }

                rightLabel?.let {
                    showRightRangeLabel(it)
                }

                // The TypedArray must be recycled only after every attribute has been read.
                recycle()
            }

        // Runs after the attributes are read, so the value label always starts hidden.
        setSliderProperties()
    }

    private fun setSliderProperties() {
        binding.rangeSlider.labelBehavior = LabelFormatter.LABEL_GONE

        // setting custom colors to the slider
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_active_primary),
            AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_mute_primary)
        )
        // The same list tints the thumb and the active track, so both turn the muted colour when
        // disabled.
        val colorList = ColorStateList(states, colors)
        binding.rangeSlider.thumbTintList = colorList
        binding.rangeSlider.trackActiveTintList = colorList
    }

    /**
     * Completely hides the left and right icons to the Slider Component
     */
    fun hideIcons() {
        binding.sliderIconLeft.makeGone()
        binding.sliderIconRight.makeGone()
    }

    /**
     * Completely hides the left and right labels to the Slider Component
     */
    fun hideRangeLabels() {
        binding.sliderLabelLeft.makeGone()
        binding.sliderLabelRight.makeGone()
    }

    /**
     * @param discretePoints Support for Discrete point sliders
     * to easy change the sizes or quantities when using a Slider to choose between a range of values.
     * Discrete tick marks which allow users to easily identify which values are available.
     */
    fun setDiscretePoints(discretePoints: Int) {
        // Ticks are only applied to a single thumb; in DOUBLE mode the count is not stored, so a
        // later toggleDiscretePoints(true) reuses the previous count.
        if (sliderThumbType == SliderThumbType.DOUBLE) {
            AlohaLogging.i(TAG, "Discrete points are only visible with single thumb type slider")
            return
        }
        // This ensures that the last discrete point is equal to SliderViewTo
        this.discretePoints = discretePoints
        // The step is derived from the current valueFrom/valueTo, so set the min and max first;
        // changing them afterwards does not recalculate stepSize.
        val sizeRange = binding.rangeSlider.valueTo - binding.rangeSlider.valueFrom
        val noOfGaps = discretePoints - 1
        // Points include both ends: 0..100 with 5 points gives 4 gaps and a step of 25. Below 2
        // points the divisor is 0 or negative, so the step is not a positive finite value.
        binding.rangeSlider.stepSize = sizeRange / noOfGaps
    }

    /**
     * Changes the state of Slider & Icons
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.rangeSlider.isEnabled = enabled
        // Re-applies the tokens last passed to showLeftIcon or showRightIcon, or the defaults if
        // none were given.
        if (enabled) {
            binding.sliderIconLeft.setTint(leftIconColorToken)
            binding.sliderIconRight.setTint(rightIconColorToken)
        } else {
            binding.sliderIconLeft.disableIcon()
            binding.sliderIconRight.disableIcon()
        }
    }

    /**
     * @param values sets the initial values the Slider has to be initialize with
     */
    fun setProgress(values: List<Float>) {
        binding.rangeSlider.values = values
        // Any size other than 1, including an empty list, counts as DOUBLE.
        sliderThumbType = if (values.size == 1) {
            SliderThumbType.SINGLE
        } else {
            SliderThumbType.DOUBLE
        }
    }

    /**
     * @param iconData to set the Icon name and
     * its priority color in the left of the Slider
     */
    fun showLeftIcon(iconData: IconData) {
        binding.sliderIconLeft.setIcon(
            iconData.iconName,
            iconData.iconColorToken
        )
        // Recorded so re-enabling after setEnabled(false) restores this colour instead of the
        // default.
        leftIconColorToken = iconData.iconColorToken
        binding.sliderIconLeft.makeVisible()
    }

    /**
     * @param label text label of the left component
     */
    fun showLeftRangeLabel(label: String) {
        binding.sliderLabelLeft.text = label
        binding.sliderLabelLeft.makeVisible()
    }

    /**
     * @param iconData to set the Icon name and priority color in the right of the Slider
     */
    fun showRightIcon(iconData: IconData) {
        binding.sliderIconRight.setIcon(
            iconData.iconName,
            iconData.iconColorToken
        )
        rightIconColorToken = iconData.iconColorToken
        binding.sliderIconRight.makeVisible()
    }

    /**
     * @param label text label of the right component
     */
    fun showRightRangeLabel(label: String) {
        binding.sliderLabelRight.text = label
        binding.sliderLabelRight.makeVisible()
    }

    /**
     * @param doShow Either enable or disable Discrete Points
     * Changes the Slider to the single thumb mode and
     * if enabled shows the ticks with discrete point size
     */
    fun toggleDiscretePoints(doShow: Boolean) {
        if (sliderThumbType == SliderThumbType.DOUBLE) return
        // Resets to one thumb at 0, so the early return in setDiscretePoints never triggers from
        // here; the previous values are lost.
        setProgress(listOf(0.0F))
        binding.rangeSlider.isTickVisible = doShow
        if (doShow) {
            setDiscretePoints(discretePoints)
        } else {
            // A step size of 0 makes the slider continuous again.
            binding.rangeSlider.stepSize = 0.0F
        }
    }

    private fun AlohaIconView.disableIcon() {
        this.setTint(disabledIconColorToken)
    }

    /**
     * Sets the minimum allowed value of the slider.
     */
    fun setMinimumValue(value: Int) {
        // Does not update the step size derived from the previous range.
        binding.rangeSlider.valueFrom = value.toFloat()
    }

    /**
     * Sets the maximum allowed value of the slider.
     */
    fun setMaximumValue(value: Int) {
        binding.rangeSlider.valueTo = value.toFloat()
    }

    /**
     * Shows the progress value label in slider when the slider is being dragged
     */
    fun showProgressValueLabel() {
        binding.rangeSlider.labelBehavior = LabelFormatter.LABEL_FLOATING
    }

    /**
     * Hides the progress value label in slider when the slider is being dragged
     */
    fun hideProgressValueLabel() {
        binding.rangeSlider.labelBehavior = LabelFormatter.LABEL_GONE
    }

    /**
     * Adds the OnChangeListener to the slider. Listener is called when the values
     * of the slider are changed
     */
    fun addOnChangeListener(listener: RangeSlider.OnChangeListener) {
        binding.rangeSlider.addOnChangeListener(listener)
    }

    /**
     * Adds the OnSliderTouchListener to the slider. Listener is called when the slider starts
     * or stops being touched
     */
    fun addOnSliderTouchListener(listener: RangeSlider.OnSliderTouchListener) {
        binding.rangeSlider.addOnSliderTouchListener(listener)
    }

    /**
     * Returns the progress values of the slider
     */
    fun getProgress(): List<Float> {
        return binding.rangeSlider.values
    }

    fun getThumbType(): SliderThumbType {
        return sliderThumbType
    }

    companion object {
        private const val TAG = "AlohaSlider"
        /**
         * Default tick count: 0..100 gives a step of about 33.33.
         */
        private const val MIN_DISCRETE_POINTS = 4
    }
}
