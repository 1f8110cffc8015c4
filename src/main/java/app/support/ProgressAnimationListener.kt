package app.support

import android.animation.ValueAnimator

// Feeds the animated value into either the primary or the secondary progress, clearing the other one.
class ProgressAnimationListener(
    val owner: AnimatedViewHolder,
    val isPrimary: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progressBar = owner.binding.progressBar
        if (isPrimary) {
            // The animated value is cast to Int, so this listener must be attached to an int
            // animator.
            val value = animation.animatedValue as Int
            progressBar.setProgress(value)
            progressBar.setSecondaryProgress(0)
        } else {
            progressBar.setProgress(0)
            val value = animation.animatedValue as Int
            progressBar.setSecondaryProgress(value)
        }
    }
}
