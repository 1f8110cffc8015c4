package app.support

import android.content.Context

/**
 * The cache helper a BookshelfUtils holds for its screen, made from the screen's context (null
 * while a fragment is not attached).
 */
class CacheHelper(val context: Context?) {
    /** dp in whole pixels of this screen, rounded to the nearest pixel. */
    fun toPx(dp: Float): Int = (dp * context!!.resources.displayMetrics.density + 0.5f).toInt()
}
