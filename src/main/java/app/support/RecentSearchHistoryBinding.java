/*
 * Binds the recent search history panel, found by id under the given root: a clear button, an
 * empty-state layout, a listing layout and the recycler view of past searches. bind tries them in
 * field order and throws on the first missing one, so an instance always holds all four. Choosing
 * which layout to show is left to the caller.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the layout_recent_search_history layout. */
public final class RecentSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Typed only as View, so any kind of view works under this id, and callers set listeners or
     * visibility without a cast.
     */
    @NonNull
    public final View clearHistoryButton;

    @NonNull
    public final View emptySearchHistoryLayout;

    @NonNull
    public final View listingSearchHistoryLayout;

    @NonNull
    public final RecyclerView searchHistoryList;

    private RecentSearchHistoryBinding(@NonNull View rootView, @NonNull View clearHistoryButton,
            @NonNull View emptySearchHistoryLayout, @NonNull View listingSearchHistoryLayout,
            @NonNull RecyclerView searchHistoryList) {
        this.rootView = rootView;
        this.clearHistoryButton = clearHistoryButton;
        this.emptySearchHistoryLayout = emptySearchHistoryLayout;
        this.listingSearchHistoryLayout = listingSearchHistoryLayout;
        this.searchHistoryList = searchHistoryList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentSearchHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.clear_history_button;
            View clearHistoryButton = rootView.findViewById(id);
            if (clearHistoryButton == null) {
                break missingId;
            }
            id = R.id.empty_search_history_layout;
            View emptySearchHistoryLayout = rootView.findViewById(id);
            if (emptySearchHistoryLayout == null) {
                break missingId;
            }
            id = R.id.listing_search_history_layout;
            View listingSearchHistoryLayout = rootView.findViewById(id);
            if (listingSearchHistoryLayout == null) {
                break missingId;
            }
            id = R.id.search_history_list;
            // The assignment casts the found view to RecyclerView. A view of another type with
            // this id throws ClassCastException instead of the missing-view error.
            RecyclerView searchHistoryList = rootView.findViewById(id);
            if (searchHistoryList == null) {
                break missingId;
            }
            return new RecentSearchHistoryBinding(rootView, clearHistoryButton,
                    emptySearchHistoryLayout, listingSearchHistoryLayout, searchHistoryList);
        }
        // Reached via break with id set to the failing lookup, for example
        // empty_search_history_layout when clear_history_button was found but that one was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
