package app.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.telvazo.live.legacy.features.livestream.supervg.LiveStreamSuperVGFragment

/**
 * Listener for the combo button's timeout fade. The timeout animation played on the button just
 * before the fade; once the button has faded out, it is stopped and rewound, so the button slides
 * back in for the next combo without it (the slide-in restores the alpha).
 */
class ComboButtonFadeListener(private val fragment: LiveStreamSuperVGFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The view may be gone by the time the fade ends.
        fragment.binding?.widgetComboButton?.binding?.animationView?.apply {
            cancelAnimation()
            progress = 0f
        }
    }
}
