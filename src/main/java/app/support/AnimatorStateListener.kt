package app.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.telvazo.android.presentation.goclub.fragment.SplashFragment

/** Leaves the GoClub splash background on the colour its ARGB animator stopped at. */
class AnimatorStateListener(private val fragment: SplashFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.root.setBackgroundColor((animation as ValueAnimator).animatedValue as Int)
    }
}
