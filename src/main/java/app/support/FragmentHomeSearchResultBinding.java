/*
 * Finds the search result screen's empty state, error state and result list under a root view and
 * keeps them as typed fields. The private constructor makes bind the only way to create one, so an
 * instance always holds all three views.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;
import com.telvazo.common.views.AlohaBasedEmptyStateWithButton;

/** Typed views of the fragment_home_search_result layout. */
public final class FragmentHomeSearchResultBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AlohaBasedEmptyStateWithButton listSearchEmptyState;

    @NonNull
    public final AlohaBasedEmptyStateWithButton listSearchErrorState;

    @NonNull
    public final RecyclerView listSearchInfo;

    private FragmentHomeSearchResultBinding(@NonNull View rootView,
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
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up each id in order and stops at the first missing view. For example, if the error
     * state is absent, id already holds list_search_error_state when the block is left, so that
     * resource name goes into the NullPointerException message.
     */
    @NonNull
    public static FragmentHomeSearchResultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup so the code after the block always knows which one
            // failed.
            id = R.id.list_search_empty_state;
            AlohaBasedEmptyStateWithButton listSearchEmptyState = rootView.findViewById(id);
            if (listSearchEmptyState == null) {
                break missingId;
            }
            id = R.id.list_search_error_state;
            AlohaBasedEmptyStateWithButton listSearchErrorState = rootView.findViewById(id);
            if (listSearchErrorState == null) {
                break missingId;
            }
            id = R.id.list_search_info;
            RecyclerView listSearchInfo = rootView.findViewById(id);
            if (listSearchInfo == null) {
                break missingId;
            }
            // Reached only when all three lookups found a view.
            return new FragmentHomeSearchResultBinding(rootView, listSearchEmptyState,
                    listSearchErrorState, listSearchInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
