/*
 * Formats currency amounts and compact counts. formatCurrency builds a currency DecimalFormat from
 * the caller's grouping separator and symbol, picks a decimal separator that differs from the
 * grouping one, and cuts off a trailing two-digit fraction. formatCount abbreviates a number by
 * the largest SCALES key not above it, keeping at most one decimal. formatWithSymbols swaps that
 * suffix for caller-supplied strings by position in SUFFIXES. SCALES is declared before the init
 * block, so it already exists when the block fills it.
 */
package app.support

import android.text.TextUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.TreeMap

object NumberFormatter {

    val SUFFIXES =
        charArrayOf('k', 'M', 'B', 'T', 'q', 'Q')

    val LOCALIZED_SUFFIXES =
        arrayOf("Rb", "Jt", "M", "T", "Kd", "Kn")

    fun formatCurrency(count: Double, currencySymbol: String, groupingSeparator: Char): String {

        // the decimal separator must differ from the grouping separator
		var decimalSeperator = '.'
        // With '.' as the grouping separator, the decimal separator becomes ',', giving output
        // shaped like "1.234,00"; any other grouping separator keeps '.'.
        val isThreeDecimal =  groupingSeparator == decimalSeperator
        if (isThreeDecimal){
			decimalSeperator = ','
		}
        val decimalFormat = NumberFormat.getCurrencyInstance().let {
            it as DecimalFormat
        }.apply {
            decimalFormatSymbols = DecimalFormatSymbols().apply {
                this.groupingSeparator = groupingSeparator
                this.monetaryDecimalSeparator = decimalSeperator
                this.currencySymbol =
                    currencySymbol
            }
        }


        val formattedNumber = decimalFormat.format(count)
        //remove last three ,00/.00
        return if ((formattedNumber.isNotEmpty()) && formattedNumber.length > 3 && formattedNumber[formattedNumber.length-3] == decimalSeperator) formattedNumber.substring(0,formattedNumber.length-3) else formattedNumber
    }

    fun formatCount(
        value: Long
    ): String {
        // Long.MIN_VALUE cannot be negated without overflow, so it is shifted up by one before the
        // sign is handled.
        if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1)
        if (value < 0) return "-" + formatCount(-value)
        if (value < 1000) return java.lang.Long.toString(value)

        // floorEntry picks the largest power of a thousand not above the value; for example,
        // 1,500,000 maps to 1,000,000 with "M".
        val e = SCALES.floorEntry(value)
        val divideBy = e.key
        val suffix = e.value

        // For 1,500,000 this gives 15, which is below 100 and not whole when divided by 10, so the
        // result is "1.5M". For 12,000 it gives 120, which is 100 or more, so the result is "12k".
        // For 1,000 it gives 10, which divides evenly, so the result is "1k".
        val truncated = value / (divideBy / 10) //the number part of the output times 10
        val hasDecimal =
            truncated < 100 && truncated / 10.0 != (truncated / 10).toDouble()

        val sb = StringBuilder()
        if (hasDecimal) // only show the decimal part if the number is below 100
            sb.append(truncated / 10.0)
        else
            sb.append(truncated / 10)

        return sb.append(suffix).toString()
    }

    fun formatWithSymbols(
        value: Long,
        vararg newSymbols: String
    ): String {
        val formattedValue =
            formatCount(
                value
            )

        if (TextUtils.isEmpty(formattedValue)) return ""

        val lastChar = formattedValue[formattedValue.length - 1]

        // Only a trailing letter suffix is replaced, so values below 1000 come back unchanged.
        // newSymbols must hold an entry at the matched SUFFIXES index or it throws; for example,
        // 2500 with LOCALIZED_SUFFIXES becomes "2.5Rb".
        return if (Character.isLetter(lastChar)) {
            var suffix = lastChar.toString()
            for (i in 0..5) {
                if (SUFFIXES[i] == lastChar) {
                    suffix = newSymbols[i]
                    break
                }
            }
            formattedValue.substring(0, formattedValue.length - 1) + suffix
        } else formattedValue
    }

    val SCALES = TreeMap<Long, String>()

    init {
        SCALES[1000L] = SUFFIXES[0].toString()
        SCALES[1000000L] = SUFFIXES[1].toString()
        SCALES[1000000000L] = SUFFIXES[2].toString()
        SCALES[1000000000000L] = SUFFIXES[3].toString()
        SCALES[1000000000000000L] = SUFFIXES[4].toString()
        SCALES[1000000000000000000L] = SUFFIXES[5].toString()
    }
}
