/*
 * Observes a Boolean flag that hides or shows the fragment's root layout through an animated
 * transition, then adds a ScrollOnLayoutListener to the fragment's view after each change.
 */
package app.support

import androidx.lifecycle.Observer
import android.view.View
import androidx.transition.TransitionManager
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment

class ActionsVisibilityObserver<T>(val fragment: RecordedMessageActionsFragment) : Observer {
    override fun onChanged(t: Any?) {
        val shouldHide = true == t as Boolean
        TransitionManager.beginDelayedTransition(fragment.binding.rootLayout, fragment.autoTransition)
        // INVISIBLE rather than GONE keeps the layout's space, so neighbouring views do not shift.
        fragment.binding.rootLayout.visibility =
            if (shouldHide) View.INVISIBLE else View.VISIBLE
        fragment.requireView().addOnLayoutChangeListener(
            ScrollOnLayoutListener(
                fragment
            )
        )
    }

}
