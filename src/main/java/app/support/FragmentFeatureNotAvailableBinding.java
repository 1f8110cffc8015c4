/*
 * Holds the feature-not-available screen's one button and its ConstraintLayout root as final
 * references supplied by the caller, with the root exposed only through getRoot.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.telvazo.android.R;

/** Typed views of the fragment_feature_not_available layout. */
public final class FragmentFeatureNotAvailableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlohaButton button;

    /**
     * Stores both references; no lookup or check is done here.
     */
    public FragmentFeatureNotAvailableBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlohaButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
