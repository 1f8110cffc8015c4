/*
 * Holds the close-confirmation dialog's two buttons and its ConstraintLayout root for typed
 * access. The constructor takes the negative button before the positive one; both share a type, so
 * swapped arguments compile silently and invert the fields.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.telvazo.android.R;

/** Typed views of the fragment_close_confirmation_edit_profile layout. */
public final class FragmentCloseConfirmationEditProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlohaButton negativeButton;

    @NonNull
    public final AlohaButton positiveButton;

    public FragmentCloseConfirmationEditProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlohaButton negativeButton, @NonNull AlohaButton positiveButton) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    /**
     * Returns the stored root unchanged, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
