/*
 * A digits-only EditText whose text is kept in the form "<currency symbol> <grouped amount>" by an
 * AsphaltCurrencyEditTextWatcher. initialize must run before setLocale, setCurrencyMaxDigits or
 * setOnTextChangeListener, since they read the lateinit locale and watcher. A touch on the right
 * compound drawable, which the watcher shows only while text is present, clears the field. Cursor
 * moves into the symbol prefix are pushed to just after it.
 */
package com.obvaria.asphalt.inputFields

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import java.text.NumberFormat
import java.util.Locale

internal class AsphaltCurrencyEditText(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs) {
    private lateinit var locale: Locale
    private lateinit var editTextWatcher: AsphaltCurrencyEditTextWatcher
    var onClearButtonClickListener: (() -> Unit)? = null

    internal fun initialize(locale: Locale, maxDigits: Int) {
        // Only typed characters are limited to 0-9; the symbol and grouping marks come in through
        // the watcher's own setText calls.
        keyListener = DigitsKeyListener.getInstance("0123456789")
        // The watcher is created before setLocale, which writes to it, and setLocale runs before
        // setCurrencyMaxDigits, which reads the locale.
        editTextWatcher = AsphaltCurrencyEditTextWatcher(this, locale)
        this.setLocale(locale)
        setCurrencyMaxDigits(maxDigits)
        addTextChangedListener(editTextWatcher)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 is the right drawable; with no clear icon there is nothing to hit-test.
        if (compoundDrawables[2] == null) {
            return super.onTouchEvent(event)
        }

        if (text == null || text?.count() == 0) {
            return super.onTouchEvent(event)
        }

        event.apply {
            if (isCompoundDrawableClicked(DrawableType.RIGHT,
                    this@AsphaltCurrencyEditText,
                    compoundDrawables[2], this)
            ) {
                // Clearing triggers the watcher, which reports an empty amount and removes the
                // clear icon; returning false leaves the event unconsumed.
                setText("")
                onClearButtonClickListener?.invoke()
                return false
            }
        }

        return super.onTouchEvent(event)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        // set the cursor to the most right of the currency if the cursor is within the currency symbol
        if (!::locale.isInitialized) {
            return
        }
        val currency =
            NumberFormat.getCurrencyInstance(locale).currency
        val currencySybol = currency.getSymbol(locale)
        // With a two-character symbol the prefix "XY " is 3 long, so a cursor at 1 is moved to 3;
        // that setSelection call comes back here with selEnd 3 and reaches super.
        if (text!!.length >= currencySybol.length + 1
            && selEnd < currencySybol.length + 1) {
            // the amount should be after the currency symbol plus one space, which has a length of
            // currencySybol.length + 1
            setSelection(currencySybol.length + 1)
            return
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    internal fun setLocale(locale: Locale) {
        this.locale = locale
        this.setHintBasedOnLocale(locale)
        this.editTextWatcher.locale = locale
        this.editTextWatcher.afterTextChanged(editableText)
    }

    private fun setHintBasedOnLocale(locale: Locale) {
        val formatter = NumberFormat.getCurrencyInstance(locale)
        // The hint is the symbol, a space and 0.
        hint = "${formatter.currency.getSymbol(locale)} 0"
    }

    internal fun setCurrencyMaxDigits(maxDigits: Int) {
        val currency =
            NumberFormat.getCurrencyInstance(locale).currency
        val currencySybolLength = currency.getSymbol(locale).length
        // the length is:
        // currencySybolLength + maxDigits + a grouping mark per three digits after the first
        // + 1(a space placed between the currency symbol & the amount
        val maxLength = currencySybolLength + maxDigits + (maxDigits - 1) / 3 + 1
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }
    /**
     * The listener lives on the watcher, so this needs initialize to have run first.
     */
    internal fun setOnTextChangeListener(listener: (String) -> Unit) {
        editTextWatcher.onTextChangedListener = listener
    }
}
