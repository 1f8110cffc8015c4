/*
 * Holds the button, description, illustration and title of the general dialog layout under a
 * ConstraintLayout root. The caller supplies these views through the public constructor, which
 * does no lookups.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.R;

/** Typed views of the layout_general_dialog layout. */
public final class GeneralDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlohaButton button;

    /**
     * description and title share the AlohaTextView type, so their constructor arguments can be
     * swapped without a compile error.
     */
    @NonNull
    public final AlohaTextView description;

    @NonNull
    public final AlohaIllustrationView illustrationView;

    @NonNull
    public final AlohaTextView title;

    public GeneralDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AlohaButton button,
            @NonNull AlohaTextView description, @NonNull AlohaIllustrationView illustrationView,
            @NonNull AlohaTextView title) {
        this.rootView = rootView;
        this.button = button;
        this.description = description;
        this.illustrationView = illustrationView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returned as ConstraintLayout, narrowing the ViewBinding return type.
        return rootView;
    }

}
