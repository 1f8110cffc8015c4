/*
 * Holds the four views of the floating button layout so callers reach them as typed fields instead
 * of by id lookup. The constructor only stores the references it is given and finds nothing
 * itself, so the caller must pass views from one inflated layout.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the layout_floating_button layout. */
public final class FloatingButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flRedDot;

    @NonNull
    public final AppCompatImageView icFloatingButton;

    @NonNull
    public final AppCompatImageView icToogleFloatingButton;

    public FloatingButtonBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flRedDot,
            @NonNull AppCompatImageView icFloatingButton,
            @NonNull AppCompatImageView icToogleFloatingButton) {
        this.rootView = rootView;
        this.flRedDot = flRedDot;
        this.icFloatingButton = icFloatingButton;
        this.icToogleFloatingButton = icToogleFloatingButton;
    }

    /**
     * Narrows ViewBinding's View return to ConstraintLayout; this is the only access to the
     * private root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
