/*
 * Holds the empty state, the error state and the results list of the see-all screen under a
 * FrameLayout root. All three are passed in through the public constructor, which does no lookups.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;
import com.telvazo.common.views.AlohaBasedEmptyStateWithButton;

/** Typed views of the fragment_see_all_2 layout. */
public final class FragmentSeeAll2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The empty and error states share a type, so swapping them in the constructor call would
     * compile but assign each view to the wrong field.
     */
    @NonNull
    public final AlohaBasedEmptyStateWithButton listSearchEmptyState;

    @NonNull
    public final AlohaBasedEmptyStateWithButton listSearchErrorState;

    @NonNull
    public final RecyclerView listSearchInfo;

    public FragmentSeeAll2Binding(@NonNull FrameLayout rootView,
            @NonNull AlohaBasedEmptyStateWithButton listSearchEmptyState,
            @NonNull AlohaBasedEmptyStateWithButton listSearchErrorState,
            @NonNull RecyclerView listSearchInfo) {
        this.rootView = rootView;
        this.listSearchEmptyState = listSearchEmptyState;
        this.listSearchErrorState = listSearchErrorState;
        this.listSearchInfo = listSearchInfo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
