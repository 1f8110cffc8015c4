/*
 * Sizes an ImageView to a size-by-size square and sets its end margin to -(size/2)-offset; for
 * example, size 40 and offset 4 give -24.
 */
package app.support

import android.widget.FrameLayout
import android.widget.ImageView

class MarginEndAdjuster(private val view: ImageView, private val size: Int, private val offset: Int) : Runnable {
    override fun run() {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = size
        layoutParams.width = size
        layoutParams.marginEnd = -(size / 2) - offset
        view.layoutParams = layoutParams
    }
}
