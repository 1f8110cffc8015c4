/*
 * Carries one search result row's ConstraintLayout root and four content views, each set once in
 * the constructor and final after. Callers read the public fields directly, and getRoot returns
 * the row's root as ViewBinding requires.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the item_vod_search_result layout. */
public final class VodItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView vodCast;

    /**
     * A RecyclerView nested inside the row, so it shows nothing until an adapter is attached to
     * it.
     */
    @NonNull
    public final RecyclerView vodExtrasChipView;

    @NonNull
    public final AppCompatImageView vodImage;

    @NonNull
    public final AppCompatTextView vodTitle;

    /**
     * Stores the views as given and runs no lookups or checks of its own.
     */
    public VodItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView vodCast,
            @NonNull RecyclerView vodExtrasChipView, @NonNull AppCompatImageView vodImage,
            @NonNull AppCompatTextView vodTitle) {
        this.rootView = rootView;
        this.vodCast = vodCast;
        this.vodExtrasChipView = vodExtrasChipView;
        this.vodImage = vodImage;
        this.vodTitle = vodTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
