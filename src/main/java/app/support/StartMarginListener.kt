package app.support

import android.view.View
import android.widget.FrameLayout

/**
 * Once the view is laid out, puts its centre a quarter of the parent width from the start edge,
 * then removes itself.
 */
class StartMarginListener(private val parentWidth: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        v.removeOnLayoutChangeListener(this)
        val params = v.layoutParams as FrameLayout.LayoutParams
        params.marginStart = parentWidth / 4 - v.measuredWidth / 2
        v.layoutParams = params
    }
}
