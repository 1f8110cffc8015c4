/*
 * Gives typed access to the search activity's layout: a search bar plus two included layouts, an
 * empty state and a see-all toolbar, each wrapped in its own binding. The two-argument inflate
 * never attaches. The three-argument inflate creates the layout detached, adds it when asked, and
 * binds it. bind looks up the ids in order and throws with the name of the first one missing.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvaria.app.util.SearchBarView;
import com.telvazo.android.R;

/** Typed views of the activity_search layout. */
public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SearchBarView customSearchView;

    @NonNull
    public final SearchEmptyStateBinding emptyState;

    @NonNull
    public final SeeAllToolbarBinding seeAllToolbar;

    private ActivitySearchBinding(@NonNull View rootView, @NonNull SearchBarView customSearchView,
            @NonNull SearchEmptyStateBinding emptyState,
            @NonNull SeeAllToolbarBinding seeAllToolbar) {
        this.rootView = rootView;
        this.customSearchView = customSearchView;
        this.emptyState = emptyState;
        this.seeAllToolbar = seeAllToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // This overload never attaches, so a non-null parent is used only for the root's layout
        // params.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.custom_search_view;
            SearchBarView customSearchView = rootView.findViewById(id);
            if (customSearchView == null) {
                break missingId;
            }
            id = R.id.empty_state;
            View emptyStateView = rootView.findViewById(id);
            if (emptyStateView == null) {
                break missingId;
            }
            // The empty state is wrapped right after its null check, so
            // SearchEmptyStateBinding.bind is never passed null.
            SearchEmptyStateBinding emptyState = SearchEmptyStateBinding.bind(emptyStateView);
            id = R.id.see_all_toolbar;
            View seeAllToolbarView = rootView.findViewById(id);
            if (seeAllToolbarView == null) {
                break missingId;
            }
            SeeAllToolbarBinding seeAllToolbar = SeeAllToolbarBinding.bind(seeAllToolbarView);
            // Reached only when all three lookups succeeded; any break skips it and goes to the
            // exception below.
            return new ActivitySearchBinding(rootView, customSearchView, emptyState, seeAllToolbar);
        }
        // Builds the message from the resource name of the last id tried rather than from its
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
