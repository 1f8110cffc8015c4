package app.support

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/** Token amounts and prices as the gift lists show them: grouped by thousands with '.'. */
fun Long.formatAmount(): String =
    DecimalFormat("#,##0", DecimalFormatSymbols().apply { groupingSeparator = '.' }).format(this)

fun Long.formatTokenPrice(): String = formatAmount()

/** Short count ("1.2k"), see NumberFormatter.formatCount. */
@JvmName("formatCountOf")
fun Long.formatCount(): String = NumberFormatter.formatCount(this)

fun formatCount(value: Long): String = NumberFormatter.formatCount(value)

/** Rupiah price; Indonesian groups with '.', other languages with ','. */
fun formatPrice(price: Long, language: String): String =
    NumberFormatter.formatCurrency(price.toDouble(), "Rp", if (language == "id") '.' else ',')

@JvmName("formatPriceOf")
fun Long.formatPrice(language: String): String = formatPrice(this, language)

/** Draws a drawable (its bounds set by the caller) in place of the spanned characters. */
class DrawableSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_BASELINE)
