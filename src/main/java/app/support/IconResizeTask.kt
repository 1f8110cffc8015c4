package app.support

import android.widget.FrameLayout
import android.widget.ImageView

/**
 * The view's layoutParams must be FrameLayout.LayoutParams, or the cast throws.
 */
class IconResizeTask(private val view : ImageView, private val size : Int, private val marginOffset : Int) : Runnable{

    override fun run() {
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.height = size
        params.width = size
        // shift the view back by half its size plus the offset
        params.marginStart = -(size / 2) - marginOffset
        view.layoutParams = params
    }
}
