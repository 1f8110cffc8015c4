/*
 * Gives typed access to the home search screen: a search bar, a results RecyclerView, and three
 * included layouts (empty state, loader and recent search history), each wrapped in its own nested
 * binding. Both inflate overloads create the layout and pass its root to bind. bind looks the
 * views up in a fixed order and throws at the first one not found, naming its id. Each nested
 * binding is created as soon as its root is found, before the remaining lookups.
 */
package adb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.support.HomeSearchEmptyBinding;
import app.support.LayoutLoaderBinding;
import app.support.RecentSearchHistoryBinding;
import com.obvaria.app.util.SearchBarView;
import com.telvazo.android.R;

/** Typed views of the home_search_fragment layout. */
public final class HomeSearchFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final HomeSearchEmptyBinding homeSearchEmpty;

    @NonNull
    public final LayoutLoaderBinding layoutLoader;

    @NonNull
    public final RecentSearchHistoryBinding layoutRecentSearchHistory;

    @NonNull
    public final RecyclerView listSearchInfo;

    @NonNull
    public final SearchBarView searchBar;

    private HomeSearchFragmentBinding(@NonNull View rootView,
            @NonNull HomeSearchEmptyBinding homeSearchEmpty,
            @NonNull LayoutLoaderBinding layoutLoader,
            @NonNull RecentSearchHistoryBinding layoutRecentSearchHistory,
            @NonNull RecyclerView listSearchInfo, @NonNull SearchBarView searchBar) {
        this.rootView = rootView;
        this.homeSearchEmpty = homeSearchEmpty;
        this.layoutLoader = layoutLoader;
        this.layoutRecentSearchHistory = layoutRecentSearchHistory;
        this.listSearchInfo = listSearchInfo;
        this.searchBar = searchBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent. The caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_search_fragment, parent, false);
        // This branch requires a non-null parent. Adding the root by hand after a detached inflate
        // keeps root as the layout's own top view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSearchFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.home_search_empty;
            View homeSearchEmptyView = rootView.findViewById(id);
            if (homeSearchEmptyView == null) {
                break missingId;
            }
            // The nested binding is built before the next lookup. If a later id is missing, this
            // object is dropped when the exception is thrown.
            HomeSearchEmptyBinding homeSearchEmpty = HomeSearchEmptyBinding.bind(homeSearchEmptyView);
            id = R.id.layoutLoader;
            View layoutLoaderView = rootView.findViewById(id);
            if (layoutLoaderView == null) {
                break missingId;
            }
            LayoutLoaderBinding layoutLoader = LayoutLoaderBinding.bind(layoutLoaderView);
            id = R.id.layout_recent_search_history;
            View layoutRecentSearchHistoryView = rootView.findViewById(id);
            if (layoutRecentSearchHistoryView == null) {
                break missingId;
            }
            RecentSearchHistoryBinding layoutRecentSearchHistory = RecentSearchHistoryBinding.bind(layoutRecentSearchHistoryView);
            id = R.id.list_search_info;
            RecyclerView listSearchInfo = rootView.findViewById(id);
            if (listSearchInfo == null) {
                break missingId;
            }
            id = R.id.search_bar;
            SearchBarView searchBar = rootView.findViewById(id);
            if (searchBar == null) {
                break missingId;
            }
            return new HomeSearchFragmentBinding(rootView, homeSearchEmpty, layoutLoader,
                    layoutRecentSearchHistory, listSearchInfo, searchBar);
        }
        // The message carries the resource name of whichever id was tried last. For example, it
        // names the recent-history include if that was the first view absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
