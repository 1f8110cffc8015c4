/*
 * Exposes the history list, its empty-state text and the clear-history title of the search history
 * layout. Only bind creates instances. It looks the three views up under a root and throws an
 * exception naming the first absent id if any view is missing.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the fragment_search_history layout. */
public final class FragmentSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerSearchHistory;

    @NonNull
    public final TextView searchHistoryEmptyText;

    @NonNull
    public final TextView titleClearHistory;

    private FragmentSearchHistoryBinding(@NonNull View rootView,
            @NonNull RecyclerView recyclerSearchHistory, @NonNull TextView searchHistoryEmptyText,
            @NonNull TextView titleClearHistory) {
        this.rootView = rootView;
        this.recyclerSearchHistory = recyclerSearchHistory;
        this.searchHistoryEmptyText = searchHistoryEmptyText;
        this.titleClearHistory = titleClearHistory;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Ids are checked in this order. If both recycler_search_history and titleClearHistory
            // are absent, the error names recycler_search_history.
            id = R.id.recycler_search_history;
            RecyclerView recyclerSearchHistory = rootView.findViewById(id);
            if (recyclerSearchHistory == null) {
                break missingId;
            }
            id = R.id.search_history_empty_text;
            TextView searchHistoryEmptyText = rootView.findViewById(id);
            if (searchHistoryEmptyText == null) {
                break missingId;
            }
            // Unlike its neighbours, this id is in camelCase, so it must be referenced by exactly
            // this name.
            id = R.id.titleClearHistory;
            TextView titleClearHistory = rootView.findViewById(id);
            if (titleClearHistory == null) {
                break missingId;
            }
            return new FragmentSearchHistoryBinding(rootView, recyclerSearchHistory,
                    searchHistoryEmptyText, titleClearHistory);
        }
        // Reached only through a break, when id still holds the id of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
