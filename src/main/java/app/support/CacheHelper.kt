package app.support

import android.content.Context

/**
 * The cache helper a BookshelfUtils holds for its screen, made from the screen's context (null
 * while a fragment is not attached).
 */
class CacheHelper(val context: Context?) {
    /** dp in pixels for this screen's density, rounded; the list decorations size their dots with it. */
    fun toPx(dp: Float): Int = (dp * (context?.resources?.displayMetrics?.density ?: 1f) + 0.5f).toInt()
}
