/*
 * Holds the views of a recommended performers section: a title text, the RecyclerView for the list
 * and the NestedScrollableHost around it, all under a ConstraintLayout root. The caller passes
 * each view to the constructor, which only stores them.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;
import com.telvazo.common.views.NestedScrollableHost;

/** Typed views of the item_recommendation_performer layout. */
public final class ItemRecommendationPerformerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NestedScrollableHost nestedScroll;

    /**
     * This binding sets no adapter or layout manager on the list; the caller must attach both.
     */
    @NonNull
    public final RecyclerView recyclerPopularStreamers;

    @NonNull
    public final TextView titlePopularStreamers;

    /**
     * Order is host, list, then title; each argument is stored unchanged.
     */
    public ItemRecommendationPerformerBinding(@NonNull ConstraintLayout rootView,
            @NonNull NestedScrollableHost nestedScroll,
            @NonNull RecyclerView recyclerPopularStreamers,
            @NonNull TextView titlePopularStreamers) {
        this.rootView = rootView;
        this.nestedScroll = nestedScroll;
        this.recyclerPopularStreamers = recyclerPopularStreamers;
        this.titlePopularStreamers = titlePopularStreamers;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
