package app.support

import android.animation.ValueAnimator
import com.telvazo.android.presentation.goclub.fragment.SplashFragment

/** Paints the GoClub splash background with the colour an ARGB animator is at. */
class ArgbUpdateListener(private val fragment: SplashFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.binding.root.setBackgroundColor(animation.animatedValue as Int)
    }
}
