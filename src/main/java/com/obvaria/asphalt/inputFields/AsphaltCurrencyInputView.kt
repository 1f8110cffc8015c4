/*
 * A FrameLayout that wraps one AsphaltCurrencyEditText and configures it from XML, with a default
 * locale string of id_ID and 9 maximum digits. Everything else delegates to that inner field.
 * Error state only changes the text color.
 */
package com.obvaria.asphalt.inputFields

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.obvaria.asphalt.R
import java.util.Locale

/**
 * This view format input to currency with given [locale], default to id_ID
 */
class AsphaltCurrencyInputView : FrameLayout {

    /**
     * Holds the last maximum digit count given, from XML or setCurrencyMaxDigits, for
     * getCurrencyMaxDigits.
     */
    private var maxDigits = 9

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.asphalt_currency_input_view, this)
        val styleAttributes = context.theme
            .obtainStyledAttributes(
                attrs,
                R.styleable.AsphaltCurrencyInputView,
                0,
                0
            )
        try {
            val localeString =
                styleAttributes.getString(R.styleable.AsphaltCurrencyInputView_locale) ?: "id_ID"
            // A string like "en_US" is split at the first underscore into language "en" and
            // country "US".
            val (language, country) = with(localeString) {
                Pair(substringBefore("_"), substringAfter("_", this))
            }
            val locale = Locale(language, country)
            maxDigits = styleAttributes.getInt(R.styleable.AsphaltCurrencyInputView_currencyMaxDigits, 9)
            // This call sets up the inner field's lateinit state, which every later delegate call
            // depends on.
            findViewById<AsphaltCurrencyEditText>(R.id.v_input).initialize(locale, maxDigits)

        } finally {
            styleAttributes.recycle()
        }
    }

    /**
     * Returns the amount without the "<symbol> " prefix, cut at the first space.
     */
    fun getText() = with(findViewById<AsphaltCurrencyEditText>(R.id.v_input).text.toString()) {
        substringAfter(" ", this)
    }

    fun hideError() {
        findViewById<AsphaltCurrencyEditText>(R.id.v_input).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.asphalt_black_80
            )
        )

    }

    fun showError() {
        findViewById<AsphaltCurrencyEditText>(R.id.v_input).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.asphalt_red_60
            )
        )
    }

    /**
     * Keeps the software keyboard from showing when the input gains focus
     */
    fun disableSystemKeyboard() {
        findViewById<AsphaltCurrencyEditText>(R.id.v_input).showSoftInputOnFocus = false
    }

    fun setOnClearButtonClickListener(listener: () -> Unit) {
        findViewById<AsphaltCurrencyEditText>(R.id.v_input).onClearButtonClickListener = listener
    }

    /**
     * The given text goes through the watcher and is stripped to digits and reformatted.
     */
    fun setText(text: String) {
        findViewById<AsphaltCurrencyEditText>(R.id.v_input).setText(text)

    }

    fun setOnTextChangeListener(listener: (String) -> Unit) {
        findViewById<AsphaltCurrencyEditText>(R.id.v_input).setOnTextChangeListener(listener)
    }

    /**
     * Only the hint and the watcher's locale change; the length filter keeps the value worked out
     * for the earlier symbol until setCurrencyMaxDigits is called again.
     */
    fun setLocale(locale: Locale) {
        findViewById<AsphaltCurrencyEditText>(R.id.v_input).setLocale(locale)
        
    }

    fun getCurrencyMaxDigits(): Int = maxDigits

    /**
     * Recomputes the inner field's length filter using the current locale's symbol.
     */
    fun setCurrencyMaxDigits(maxDigits: Int) {
        this.maxDigits = maxDigits
        findViewById<AsphaltCurrencyEditText>(R.id.v_input).setCurrencyMaxDigits(maxDigits)
    }
}
