/*
 * Animator listener bound to one ExploreFragment. Only its start callback changes the fragment's
 * views, and it reaches them through the fragment's binding field.
 */
package app.support;

import android.animation.Animator;

import com.telvazo.android.R;
import com.telvazo.android.presentation.home.fragment.ExploreFragment;

/**
 * On animation start the chevron switches to the right-pointing icon and is disabled. The other
 * callbacks do nothing beyond the Intrinsics.checkNotNullParameter call.
 */
public final class ExploreChevronAnimationListener implements Animator.AnimatorListener {
    /**
     * The fragment whose binding is read on every animation start; it is final and held for the
     * listener's lifetime.
     */
    public final ExploreFragment fragment;

    public ExploreChevronAnimationListener(ExploreFragment exploreFragment) {
        this.fragment = exploreFragment;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // If this read finds a null binding, control goes to the uninitialized-property path
        // instead of touching the chevron.
        ExploreFragmentBinding exploreFragmentBinding = this.fragment.binding;
        if (exploreFragmentBinding != null) {
            exploreFragmentBinding.headerLayout.chevronIcon.setImageResource(R.drawable.ic_chevron_right);
            // The binding is read again before the second use, and a null at this read takes the
            // same path.
            ExploreFragmentBinding currentBinding = this.fragment.binding;
            if (currentBinding != null) {
                currentBinding.headerLayout.chevronIcon.setEnabled(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                // If the call above returns, throw null raises a NullPointerException, so the
                // method cannot continue with a null binding.
                throw null;
            }
        } else {
            // The first read gets the same handling.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
