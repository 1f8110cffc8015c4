/*
 * Holds a header row's views: the ConstraintLayout root, an anchor button and the header text.
 * They are passed in by the caller and kept in final fields, and getRoot returns the root typed as
 * ConstraintLayout.
 */
package app.support;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the item_header layout. */
public final class ItemHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button anchorButton;

    @NonNull
    public final TextView headerText;

    /**
     * Nothing is checked or looked up here; each argument is stored as given.
     */
    public ItemHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Button anchorButton,
            @NonNull TextView headerText) {
        this.rootView = rootView;
        this.anchorButton = anchorButton;
        this.headerText = headerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
