package support

import android.content.Context
import app.support.dpToPx

/** Converts dp to whole pixels for the display of the given context. */
class DpConverter(private val context: Context) {
    fun dpToPx(dp: Float): Int = context.dpToPx(dp).toInt()
}
