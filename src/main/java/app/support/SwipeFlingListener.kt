package app.support

import androidx.recyclerview.widget.RecyclerView
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

/**
 * The swipe pager's fling handling: while the viewer co-hosts (stopCohostingStatus), a fling is
 * consumed so the pager stays on its page; otherwise the list flings as usual and the snap
 * helper settles it on a page once it stops.
 */
class SwipeFlingListener(private val activity: SwipeHostActivity) : RecyclerView.OnFlingListener() {
    override fun onFling(velocityX: Int, velocityY: Int): Boolean =
        activity.swipeupViewModel.stopCohostingStatus.value == true
}
