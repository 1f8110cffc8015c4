/*
 * A TextWatcher that reformats each edit of its EditText into "<symbol> <whole amount with
 * grouping>". beforeTextChanged saves the formatted previous text and cursor, and onTextChanged
 * uses them to rebuild the text and shift the cursor. It detaches itself around each setText it
 * makes so its own writes do not re-enter it. It reports the amount without the prefix to the
 * listener and toggles the clear icon that AsphaltCurrencyEditText hit-tests.
 */
package com.obvaria.asphalt.inputFields

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.obvaria.asphalt.R
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

internal class AsphaltCurrencyEditTextWatcher(
    private val editText: EditText,
    var locale: Locale,
) : TextWatcher {
    /**
     * The formatted form of the text before the current edit; onTextChanged compares against it
     * and measures length changes from it.
     */
    private var lastAmount = ""
    private var lastCursorPosition = -1
    internal var onTextChangedListener: ((String)->Unit)? = null

    override fun beforeTextChanged(charsequence: CharSequence?, i: Int, j: Int, k: Int) {
        val s = charsequence.toString()
        if (s != "") {
            lastAmount = formatCurrency(s)
            lastCursorPosition = editText.selectionStart
        }
    }

    override fun onTextChanged(charsequence: CharSequence?, i: Int, j: Int, k: Int) {
        val currentString = charsequence.toString()
        // Text that is only "<symbol> " or nothing is reset to fully empty so the hint shows
        // again.
        if (isCurrencyEmpty(currentString)) {
            editText.removeTextChangedListener(this)
            editText.setText("")
            editText.addTextChangedListener(this)
            onTextChangedListener?.invoke("")
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            return
        }
        // When the text already equals the saved formatted text, no rewrite is done.
        if (currentString != lastAmount) {
            val amount = formatCurrency(currentString)
            editText.removeTextChangedListener(this)
            editText.setText(amount)
            editText.setSelection(amount.length)
            editText.addTextChangedListener(this)
            // If the cursor was not at the end, it is shifted by the length change. From "S 1,234"
            // (length 7) with the cursor at 3, typing 5 gives "S 15,234" (length 8), so diff is 1
            // and the cursor goes to 4.
            if (lastCursorPosition != lastAmount.length && lastCursorPosition != -1) {
                val diff = amount.length - lastAmount.length
                val newCursorPos =
                    min(amount.length, lastCursorPosition + diff)
                editText.setSelection(max(0, newCursorPos))
            }
        }
        // The part after the first space is passed to the listener; with no space the whole text
        // is passed.
        onTextChangedListener?.invoke(editText.text.toString().substringAfter(" ", editText.text.toString()))
        if (editText.text.toString().isNotBlank()) {
            editText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.asphalt_ic_clear,
                0
            )
        } else {
            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    override fun afterTextChanged(editable: Editable?) {

    }

    /**
     * All non-digits are stripped, the digits are formatted as currency with no fraction digits,
     * the symbol is removed wherever the locale puts it, and it is then put in front with one
     * space.
     */
    private fun formatCurrency(currency: String?): String {
        val cleanString =
            Pattern.compile("[^0-9]").matcher(currency).replaceAll("")
        val formatter = NumberFormat.getCurrencyInstance(locale)
        // Whole amounts only: the field holds digits, so fraction digits would be read back as more digits.
        formatter.maximumFractionDigits = 0
        val currencySymbol = formatter.currency.getSymbol(locale)
        var amount = formatter.format(cleanString.toDouble())
        amount = amount.replace(currencySymbol, "")
        return "$currencySymbol $amount"
    }

    /**
     * Only "<symbol> " with its space is removed, so any other leftover character counts as
     * non-empty.
     */
    private fun isCurrencyEmpty(currency: String): Boolean {
        val formatter = NumberFormat.getCurrencyInstance(locale)
        val currencySymbol = formatter.currency.getSymbol(locale)
        val amount = currency.replace("$currencySymbol ", "")
        return amount.isEmpty()
    }
}
