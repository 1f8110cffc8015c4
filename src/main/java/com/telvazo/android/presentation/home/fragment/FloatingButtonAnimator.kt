/*
 * Slides the floating button horizontally each time a Boolean arrives: true animates its X
 * translation back to 0, its laid-out position, and false moves it 200 pixels along X. Both run
 * for 600 ms with an accelerating curve. Each direction attaches two listeners built from the
 * fragment, so chevron and follow-up work is tied to the animation's lifecycle.
 */
package com.telvazo.android.presentation.home.fragment

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import kotlinx.coroutines.flow.FlowCollector
import support.ExploreAnimatorHideListener
import app.support.ExploreAnimatorListener
import app.support.ExploreChevronAnimationListener
import support.ExploreChevronHideListener

class FloatingButtonAnimator(
    private val fragment: ExploreFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            val animator = ObjectAnimator.ofFloat(fragment.binding.layoutFloatingButton.root, View.TRANSLATION_X, 0f).apply {
                duration = 600; interpolator = AccelerateInterpolator()
                addListener(ExploreChevronAnimationListener(fragment))
                addListener(ExploreAnimatorListener(fragment))
            }
            animator.start()
        } else {
            // Each emit starts a fresh animator from the current translation, so a reversal
            // mid-animation begins wherever the button is.
            val animator = ObjectAnimator.ofFloat(fragment.binding.layoutFloatingButton.root, View.TRANSLATION_X, 200f).apply {
                duration = 600; interpolator = AccelerateInterpolator()
                addListener(ExploreChevronHideListener(fragment))
                addListener(ExploreAnimatorHideListener(fragment))
            }
            animator.start()
        }
    }
}
