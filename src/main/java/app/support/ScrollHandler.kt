package app.support

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telvazo.android.R

/**
 * The mission list's scroll listener: at the top of the list the header shows with the floating
 * back button; once the list is scrolled off its top the toolbar (with its own back button) shows
 * instead.
 */
class ScrollHandler(private val activity: Activity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val atTop = !recyclerView.canScrollVertically(-1)
        activity.findViewById<View>(R.id.mission_toolbar).visibility = if (atTop) View.GONE else View.VISIBLE
        activity.findViewById<View>(R.id.btn_floating_back_mission).visibility = if (atTop) View.VISIBLE else View.GONE
    }
}
