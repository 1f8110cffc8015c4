package app.support

import android.view.View
import android.widget.ImageView
import androidx.core.view.OneShotPreDrawListener
import com.telvazo.android.R
import com.telvazo.android.presentation.vod.mediacontroller.VideoGestureView

/**
 * The gesture view's setup for when it was not laid out at construction: after its first layout,
 * places the arrows and tints from its measured width and hides both control containers.
 */
class DeferredSetupListener(private val view: VideoGestureView, private val offset: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        view.removeOnLayoutChangeListener(this)
        val parentWidth = view.measuredWidth
        val ffArrowContainer = view.findViewById<View>(R.id.arrow_ff_container)
        val rwArrowContainer = view.findViewById<View>(R.id.arrow_rw_container)
        EndMarginListener(parentWidth).onLayoutChange(ffArrowContainer, 0, 0, 0, 0, 0, 0, 0, 0)
        StartMarginListener(parentWidth).onLayoutChange(rwArrowContainer, 0, 0, 0, 0, 0, 0, 0, 0)
        val ffTint = view.findViewById<ImageView>(R.id.tint_ff)
        val rwTint = view.findViewById<ImageView>(R.id.tint_rw)
        OneShotPreDrawListener.add(ffTint, ViewSizeUpdater(ffTint, parentWidth, offset))
        OneShotPreDrawListener.add(rwTint, MarginStartAdjuster(rwTint, parentWidth, offset))
        view.findViewById<View>(R.id.ff_control_container).alpha = 0f
        view.findViewById<View>(R.id.rw_control_container).alpha = 0f
    }
}
