package com.telvazo.live.legacy.features.livestream.messaging

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.support.show
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.utils.event.onEnd

internal class ShoutBoxShowCallback(
    private val fragment: LiveStreamMessageActionsFragment,
) : (Animation) -> Unit {
    override fun invoke(it: Animation) {
        // The box stays up for 5 s, then ActionRunnable slides it out.
        fragment.binding.layShoutBox.apply {
            show()
            postDelayed(ActionRunnable(0, fragment), 5000L)
        }
    }

    companion object {

        /**
         * Slides the box out; at the animation's end ShoutBoxHideCallback clears isShoutBoxShowing
         * and shows the next shout.
         */
        fun hideShoutBox(fragment: LiveStreamMessageActionsFragment) {
            fragment.binding.layShoutBox.apply {
                startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom).apply {
                    onEnd { ShoutBoxHideCallback(fragment).invoke(this) }
                })
            }
        }
    }
}
