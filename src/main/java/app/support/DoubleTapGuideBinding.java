/*
 * Holds a ConstraintLayout root and its two image icons as fields; the constructor stores the
 * given views without checks and getRoot returns the stored root.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the double_tap_to_seek_guide layout. */
public final class DoubleTapGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView guideFfwdIcon;

    @NonNull
    public final AppCompatImageView guideRewindIcon;

    /**
     * Both icons are AppCompatImageView, so a swapped pair still compiles; guideFfwdIcon must come
     * first and guideRewindIcon second.
     */
    public DoubleTapGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView guideFfwdIcon,
            @NonNull AppCompatImageView guideRewindIcon) {
        this.rootView = rootView;
        this.guideFfwdIcon = guideFfwdIcon;
        this.guideRewindIcon = guideRewindIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
