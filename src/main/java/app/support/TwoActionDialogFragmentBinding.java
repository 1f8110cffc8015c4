/*
 * Holds the views of fragment_two_action_dialog: a title, a description and an illustration over
 * three buttons, two of them positive variants. The binding does no lookup of its own; whoever
 * calls the public constructor supplies each view, and getRoot returns the ConstraintLayout root.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.common.R;

/** Typed views of the fragment_two_action_dialog layout. */
public final class TwoActionDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlohaTextView description;

    @NonNull
    public final AlohaIllustrationView illustration;

    @NonNull
    public final AlohaButton negativeButton;

    @NonNull
    public final AlohaButton positiveButton;

    @NonNull
    public final AlohaButton positiveDestructiveButton;

    @NonNull
    public final AlohaTextView title;

    /**
     * Stores the given views as they are; nothing here checks that they sit under rootView.
     */
    public TwoActionDialogFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlohaTextView description, @NonNull AlohaIllustrationView illustration,
            @NonNull AlohaButton negativeButton, @NonNull AlohaButton positiveButton,
            @NonNull AlohaButton positiveDestructiveButton, @NonNull AlohaTextView title) {
        this.rootView = rootView;
        this.description = description;
        this.illustration = illustration;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.positiveDestructiveButton = positiveDestructiveButton;
        this.title = title;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use its methods
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
