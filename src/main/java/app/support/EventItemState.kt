package app.support

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView

/**
 * The views of an event card that EventItem binds, whichever layout the card uses (its subclasses
 * hand them in from their own bindings, in this order).
 */
class EventItemState(
    val countdownLayout: TextView,
    val countdownText: TextView,
    val pastBadge: Group,
    val pastDateText: TextView,
    val liveIndicator: LinearLayout,
    val infoContainer: LinearLayout,
    val totalLikesText: TextView,
    val actionsContainer: ShapeableImageView,
    val reminderLayout: FrameLayout,
    val followButton: FrameLayout,
    val highlightBadge: Group,
    val titleText: TextView,
    val posterImage: ShapeableImageView,
    val avatarImage: ShapeableImageView,
    val performerLayout: View,
    val performerNameText: TextView,
    val likesText: TextView,
    val genreContainer: FlexboxLayout,
) {
    /** Shows a scheduled date or time in place of the countdown (as the portrait card does). */
    fun setFutureText(text: String) {
        countdownLayout.visibility = View.GONE
        countdownText.text = text
    }
}
