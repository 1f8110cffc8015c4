/*
 * Holds the shapes of a loading row (three chips, an image, a name and a username), all typed as
 * plain View, so only generic View methods such as visibility apply to them.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the item_search_result_placeholder layout. */
public final class SearchResultPlaceholderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The chips are numbered fields, stored in the order the constructor receives them.
     */
    @NonNull
    public final View placeholderChip1;

    @NonNull
    public final View placeholderChip2;

    @NonNull
    public final View placeholderChip3;

    @NonNull
    public final View placeholderImg;

    @NonNull
    public final View placeholderName;

    @NonNull
    public final View placeholderUsername;

    /**
     * Six of the seven arguments share the type View, so swapping two of them still compiles and
     * only misplaces the views; the order given here, rootView first, must be kept.
     */
    public SearchResultPlaceholderBinding(@NonNull ConstraintLayout rootView,
            @NonNull View placeholderChip1, @NonNull View placeholderChip2,
            @NonNull View placeholderChip3, @NonNull View placeholderImg,
            @NonNull View placeholderName, @NonNull View placeholderUsername) {
        this.rootView = rootView;
        this.placeholderChip1 = placeholderChip1;
        this.placeholderChip2 = placeholderChip2;
        this.placeholderChip3 = placeholderChip3;
        this.placeholderImg = placeholderImg;
        this.placeholderName = placeholderName;
        this.placeholderUsername = placeholderUsername;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root passed in, with its own type rather than View.
        return rootView;
    }

}
