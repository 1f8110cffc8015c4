/*
 * Inflates the alert layout into this frame and fills its message and call-to-action button from
 * XML attributes or from the setters. Setting call-to-action text also calls makeVisible on the
 * button. The click listener can be attached separately, at any time.
 */
package com.obvaria.asphalt.alert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.makeVisible

class Alert @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        // Passing this frame with attachToRoot set to true makes the inflated views children of
        // this view, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.asphalt_alert, this, true)

        // Reads the AsphaltAlert attributes with no default style attribute and no default style
        // resource.
        context.theme.obtainStyledAttributes(attrs, R.styleable.AsphaltAlert, 0, 0).apply {
            try {
                val text = getString(R.styleable.AsphaltAlert_text)
                val ctaText = getString(R.styleable.AsphaltAlert_ctaText)

                // Attributes that are missing from XML come back null and leave the inflated views
                // as they are.
                text?.let { setText(it) }
                ctaText?.let { setCtaText(it) }
            } finally {
                // Recycling in finally releases the typed array even if one of the setters throws.
                recycle()
            }
        }
    }

    /**
     * Finds the button once to reveal it and again to set its text.
     */
    fun setCtaText(text: String) {
        findViewById<TextView>(R.id.btn_cta).makeVisible()
        findViewById<TextView>(R.id.btn_cta).text = text
    }

    fun setCtaClickListener(listener: () -> Unit) {
        findViewById<TextView>(R.id.btn_cta).setOnClickListener { listener() }
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.tv_text).text = text
    }
}
