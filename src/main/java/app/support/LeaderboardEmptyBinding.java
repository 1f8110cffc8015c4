/*
 * Holds only a ConstraintLayout root and has no child views. It is built directly through the
 * public constructor.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the layout_leaderboard_empty layout. */
public final class LeaderboardEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    public LeaderboardEmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
