/*
 * A FrameLayout that inflates the two-button alert layout into itself and exposes setters for the
 * message and for a negative and a positive call-to-action. Construction finds every required
 * view, bundles them into a binding and tints the alert's background from a theme attribute.
 * Setting either CTA text makes that button visible and re-applies the text margins and text
 * style. Each click setter stores its lambda in a public field and also wires the lambda to its
 * button.
 */
package com.telvazo.common.alohacustom

import app.support.AlohaTwoButtonAlertBinding
import app.support.CubicBezierInterpolator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.extensions.setStyle
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

class AlohaTwoButtonAlert @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Assigned exactly once in init, after every view has been found, so the setters can only use
     * it once construction has finished.
     */
    val binding: AlohaTwoButtonAlertBinding

    /**
     * These fields mirror the lambdas passed to the set...ClickListener methods. Assigning a field
     * directly does not change what the button runs on click.
     */
    var positiveCtaListener: (() -> Unit)? = null
    var negativeCtaListener: (() -> Unit)? = null

    /**
     * Margins are read from theme attributes on every call, and toInt truncates any fractional
     * pixels. The right margin is left as the layout defines it.
     */
    fun adjustTextMargins() {
        (binding.tvText.layoutParams as RelativeLayout.LayoutParams).apply {
            topMargin = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).toInt()
            bottomMargin = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).toInt()
            leftMargin = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_3x).toInt()
        }.also { binding.tvText.layoutParams = it }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(null)
        removeCallbacks(null)
    }

    fun setNegativeCtaClickListener(listener: () -> Unit) {
        negativeCtaListener = listener
        binding.tvCtaNegative.setOnClickListener { listener() }
    }

    /**
     * The text style and margins are only applied here and in setPositiveCtaText, so an alert with
     * no CTA text keeps the layout's own text styling.
     */
    fun setNegativeCtaText(text: String) {
        binding.tvCtaNegative.visibility = View.VISIBLE
        binding.tvCtaNegative.text = text
        adjustTextMargins()
        applyTextStyle()
    }

    fun setPositiveCtaClickListener(listener: () -> Unit) {
        positiveCtaListener = listener
        binding.tvCtaPositive.setOnClickListener { listener() }
    }

    fun setPositiveCtaText(text: String) {
        binding.tvCtaPositive.visibility = View.VISIBLE
        binding.tvCtaPositive.text = text
        adjustTextMargins()
        applyTextStyle()
    }

    fun applyTextStyle() {
        binding.tvText.setStyle(com.telvazo.common.R.style.BodySmallStaticWhite)
    }

    /**
     * This only replaces the text and does not touch its margins or style.
     */
    fun setText(text: String) {
        binding.tvText.text = text
    }

    init {
        CubicBezierInterpolator.create(0.34f, 0.00f, 0.20f, 0.99f)
        context.applicationContext
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(
            com.telvazo.common.R.layout.aloha_two_button_alert,
            this,
            false
        )
        // Inflating with attachToRoot set to false and then calling addView makes the inflated
        // layout a child of this FrameLayout while keeping its XML layout params.
        addView(view)

        // Every view of the layout is required; a missing one fails with its resource name.
        val alert = view.findViewById<RelativeLayout>(com.telvazo.common.R.id.alert)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(com.telvazo.common.R.id.alert)
            )
        // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
        val root = view as FrameLayout
        val tvCtaNegative = view.findViewById<AlohaButton>(com.telvazo.common.R.id.tv_cta_negative)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(com.telvazo.common.R.id.tv_cta_negative)
            )
        val tvCtaPositive = view.findViewById<AlohaButton>(com.telvazo.common.R.id.tv_cta_positive)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(com.telvazo.common.R.id.tv_cta_positive)
            )
        val tvText = view.findViewById<AlohaTextView>(com.telvazo.common.R.id.tv_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(com.telvazo.common.R.id.tv_text)
            )

        binding = AlohaTwoButtonAlertBinding(root, alert, root, tvCtaNegative, tvCtaPositive, tvText)

        (alert.background as GradientDrawable).setColor(
            AlohaAttributeManager.getColorFromAttribute(
                alert.context,
                com.telvazo.common.R.attr.fill_background_secondary
            )
        )

        // Lets the alert itself take focus.
        isFocusable = true
    }
}
