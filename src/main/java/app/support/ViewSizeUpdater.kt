/*
 * Sets a FrameLayout child ImageView to a size-by-size square. For size 40 and endMargin 4,
 * marginEnd becomes -20 - 4 = -24.
 */
package app.support

import android.widget.FrameLayout
import android.widget.ImageView

class ViewSizeUpdater(
    val view: ImageView,
    val size: Int,
    val endMargin: Int
) : Runnable {

    override fun run() {
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.width = size
        params.height = size
        params.marginEnd = -size / 2 - endMargin
        view.layoutParams = params
    }

}
