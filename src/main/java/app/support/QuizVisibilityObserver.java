/*
 * Observer that hides the question fragment's container view when it receives true and shows it
 * otherwise.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.view.View;

import com.telvazo.live.legacy.features.livestream.quiz.LiveStreamQuestionFragment;

public final class QuizVisibilityObserver<T> implements Observer {
    public final LiveStreamQuestionFragment fragment;

    @Override
    public final void onChanged(Object value) {
        Boolean bool = (Boolean) value;
        // A null emission counts as false, so the container becomes visible.
        boolean hidden = bool != null ? bool.booleanValue() : false;

        ContentListBinding contentListBinding = this.fragment.binding;

        // An emission that arrives before the fragment's binding is set throws an
        // uninitialized-property exception instead of being ignored.
        if (contentListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View fragmentRoot = contentListBinding.container;
        Intrinsics.checkNotNullExpressionValue(fragmentRoot, "binding.fragmentRoot");

        // GONE also removes the container from layout.
        fragmentRoot.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public QuizVisibilityObserver(LiveStreamQuestionFragment liveStreamQuestionFragment) {
        this.fragment = liveStreamQuestionFragment;
    }
}
