package app.support

import android.view.MotionEvent
import android.view.View
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment

/** Shows the player's controls when the video view is touched; the touch goes on to the view. */
class TouchListener(private val fragment: GoVideoPlayerFragment) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) fragment.showPlayControls()
        return false
    }
}
