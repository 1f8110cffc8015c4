/*
 * Holds the views of one item_live_event row exactly as the constructor receives them. It finds no
 * views and checks none, so the caller must pass views of a single inflated layout; all fields are
 * final and only the root stays private.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.text.AlohaTextView;
import com.telvazo.android.R;

/** Typed views of the item_live_event layout. */
public final class LiveEventBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView thumbnail;

    @NonNull
    public final AppCompatTextView liveIndicator;

    @NonNull
    public final AlohaTextView title;

    @NonNull
    public final AppCompatTextView performerName;

    public LiveEventBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView liveIndicator,
            @NonNull AlohaTextView title, @NonNull AppCompatTextView performerName) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.thumbnail = thumbnail;
        this.liveIndicator = liveIndicator;
        this.title = title;
        this.performerName = performerName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // A covariant override of ViewBinding.getRoot: callers get the ConstraintLayout without a
        // cast.
        return rootView;
    }

}
