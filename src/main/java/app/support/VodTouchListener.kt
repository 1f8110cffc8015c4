package app.support

import android.view.MotionEvent
import android.view.View
import com.telvazo.android.presentation.vod.activity.GoPlayVodActivity

/**
 * Hands each touch of the player screen to the control helper's gesture detector (taps show the
 * controls, double taps seek) and consumes it. kind is the caller's listener number.
 */
class VodTouchListener(private val activity: GoPlayVodActivity, private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        activity.controlHelper.gestureDetector?.onTouchEvent(event)
        return true
    }
}
