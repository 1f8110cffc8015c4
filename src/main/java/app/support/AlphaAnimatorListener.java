/*
 * Hides a view while an animation runs and shows it again afterwards: alpha drops to 0 when the
 * animation starts and goes back to 1 when it ends or is cancelled.
 */
package app.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class AlphaAnimatorListener extends AnimatorListenerAdapter
    {

        public final View view;

        @Override
        public final void onAnimationCancel(Animator animation)
        {
            Intrinsics.checkNotNullParameter(animation, "animation");
            super.onAnimationCancel(animation);
            // Cancel restores full opacity too, so an interrupted animation never leaves the view
            // invisible.
            this.view.setAlpha(1.0F);
        }

        @Override
        public final void onAnimationEnd(Animator animation)
        {
            Intrinsics.checkNotNullParameter(animation, "animation");
            super.onAnimationEnd(animation);
            this.view.setAlpha(1.0F);
        }

        @Override
        public final void onAnimationStart(Animator animation)
        {
            Intrinsics.checkNotNullParameter(animation, "animation");
            super.onAnimationStart(animation);
            this.view.setAlpha(0.0F);
        }

        /**
         * Only a text view is accepted here, though it is stored and handled as a plain View.
         */
        public AlphaAnimatorListener(AppCompatTextView view)
        {
            this.view = view;
        }
    }
