/*
 * Each Boolean emission fades the fragment's root layout to INVISIBLE for true or VISIBLE for
 * false, then attaches a new MessageActionsLayoutListener to the fragment's view.
 */
package app.support

import android.view.View
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment

class ToggleVisibilityObserver<T>(
    val fragment: LiveStreamMessageActionsFragment,
) : Observer<Boolean> {
    override fun onChanged(isClosed: Boolean) {
        fragment.binding.rootLayout.apply {
            // The transition begins before the visibility change so the next layout pass animates
            // it.
            TransitionManager.beginDelayedTransition(this)
        }
        fragment.binding.rootLayout.visibility = if (isClosed) View.INVISIBLE else View.VISIBLE

        fragment.requireView().addOnLayoutChangeListener(
            MessageActionsLayoutListener(
                fragment
            )
        )
    }
}
