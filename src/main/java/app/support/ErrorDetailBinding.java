/*
 * Holds the root ConstraintLayout of an error detail screen with a view group, an empty-state view
 * and two text views; the constructor stores them without checks and getRoot returns the root.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.common.views.AlohaBasedEmptyStateWithButton;
import com.telvazo.live.legacy.R;

/** Typed views of the fragment_error_detail layout. */
public final class ErrorDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A constraint-layout Group sets visibility for every view it references at once.
     */
    @NonNull
    public final Group groupSwipeLayout;

    @NonNull
    public final AlohaBasedEmptyStateWithButton stateViewEmpty;

    @NonNull
    public final AlohaTextView tvBackToHome;

    @NonNull
    public final AlohaTextView tvSwipeUp;

    /**
     * tvBackToHome and tvSwipeUp share a type and sit next to each other, so their argument order
     * must match the fields.
     */
    public ErrorDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupSwipeLayout,
            @NonNull AlohaBasedEmptyStateWithButton stateViewEmpty,
            @NonNull AlohaTextView tvBackToHome, @NonNull AlohaTextView tvSwipeUp) {
        this.rootView = rootView;
        this.groupSwipeLayout = groupSwipeLayout;
        this.stateViewEmpty = stateViewEmpty;
        this.tvBackToHome = tvBackToHome;
        this.tvSwipeUp = tvSwipeUp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
