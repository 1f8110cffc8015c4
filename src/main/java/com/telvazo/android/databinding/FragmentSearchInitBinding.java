/*
 * Binds the fragment_search_init layout to typed fields. Both inflate overloads build the tree and
 * hand its root to bind. bind looks up ten views by id in a fixed order, wraps the loader include
 * in a LayoutLoaderBinding, and returns a binding only when every id was found. Otherwise it
 * throws, naming the first id it did not find. The root must be a ConstraintLayout, which is why
 * getRoot returns that type rather than a plain View.
 */
package com.telvazo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.support.LayoutLoaderBinding;
import com.telvazo.android.R;
import com.telvazo.common.views.AlohaBasedEmptyStateWithButton;

/** Typed views of the fragment_search_init layout. */
public final class FragmentSearchInitBinding implements ViewBinding {
    /**
     * This field is typed as ConstraintLayout because bind casts the root it is given. A root of
     * any other type throws ClassCastException, but only after all ten lookups have passed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View layoutListSearchInit;

    /**
     * This is a nested binding over the view found under R.id.layoutLoader, not that view itself.
     */
    @NonNull
    public final LayoutLoaderBinding layoutLoader;

    @NonNull
    public final RecyclerView recyclerExploreGenres;

    @NonNull
    public final RecyclerView recyclerHotlinks;

    @NonNull
    public final RecyclerView recyclerMostSearch;

    @NonNull
    public final RecyclerView recyclerPopularStreamers;

    @NonNull
    public final AlohaBasedEmptyStateWithButton searchInitErrorState;

    @NonNull
    public final TextView tvExploreGenre;

    @NonNull
    public final TextView tvMostSearch;

    @NonNull
    public final TextView tvPopularStreamer;

    private FragmentSearchInitBinding(@NonNull ConstraintLayout rootView, @NonNull View layoutListSearchInit,
            @NonNull LayoutLoaderBinding layoutLoader, @NonNull RecyclerView recyclerExploreGenres,
            @NonNull RecyclerView recyclerHotlinks, @NonNull RecyclerView recyclerMostSearch,
            @NonNull RecyclerView recyclerPopularStreamers,
            @NonNull AlohaBasedEmptyStateWithButton searchInitErrorState,
            @NonNull TextView tvExploreGenre, @NonNull TextView tvMostSearch,
            @NonNull TextView tvPopularStreamer) {
        this.rootView = rootView;
        this.layoutListSearchInit = layoutListSearchInit;
        this.layoutLoader = layoutLoader;
        this.recyclerExploreGenres = recyclerExploreGenres;
        this.recyclerHotlinks = recyclerHotlinks;
        this.recyclerMostSearch = recyclerMostSearch;
        this.recyclerPopularStreamers = recyclerPopularStreamers;
        this.searchInitErrorState = searchInitErrorState;
        this.tvExploreGenre = tvExploreGenre;
        this.tvMostSearch = tvMostSearch;
        this.tvPopularStreamer = tvPopularStreamer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchInitBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are generated for the root and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchInitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. The next step adds it when asked, so a null parent
        // with attachToParent true fails there.
        View root = inflater.inflate(R.layout.fragment_search_init, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchInitBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves it naming the first missing view.
        // The code after the block reports that view.
        missingId: {
            id = R.id.layout_list_search_init;
            View layoutListSearchInit = rootView.findViewById(id);
            if (layoutListSearchInit == null) {
                break missingId;
            }
            id = R.id.layoutLoader;
            View layoutLoaderView = rootView.findViewById(id);
            if (layoutLoaderView == null) {
                break missingId;
            }
            // The loader binding is created as soon as its view is found, before the remaining
            // eight ids are checked.
            LayoutLoaderBinding layoutLoader = LayoutLoaderBinding.bind(layoutLoaderView);
            id = R.id.recycler_explore_genres;
            RecyclerView recyclerExploreGenres = rootView.findViewById(id);
            if (recyclerExploreGenres == null) {
                break missingId;
            }
            id = R.id.recycler_hotlinks;
            RecyclerView recyclerHotlinks = rootView.findViewById(id);
            if (recyclerHotlinks == null) {
                break missingId;
            }
            id = R.id.recycler_most_search;
            RecyclerView recyclerMostSearch = rootView.findViewById(id);
            if (recyclerMostSearch == null) {
                break missingId;
            }
            id = R.id.recycler_popular_streamers;
            RecyclerView recyclerPopularStreamers = rootView.findViewById(id);
            if (recyclerPopularStreamers == null) {
                break missingId;
            }
            id = R.id.search_init_error_state;
            AlohaBasedEmptyStateWithButton searchInitErrorState = rootView.findViewById(id);
            if (searchInitErrorState == null) {
                break missingId;
            }
            id = R.id.tv_explore_genre;
            TextView tvExploreGenre = rootView.findViewById(id);
            if (tvExploreGenre == null) {
                break missingId;
            }
            id = R.id.tv_most_search;
            TextView tvMostSearch = rootView.findViewById(id);
            if (tvMostSearch == null) {
                break missingId;
            }
            id = R.id.tv_popular_streamer;
            TextView tvPopularStreamer = rootView.findViewById(id);
            if (tvPopularStreamer == null) {
                break missingId;
            }
            return new FragmentSearchInitBinding((ConstraintLayout) rootView, layoutListSearchInit, layoutLoader,
                    recyclerExploreGenres, recyclerHotlinks, recyclerMostSearch,
                    recyclerPopularStreamers, searchInitErrorState, tvExploreGenre, tvMostSearch,
                    tvPopularStreamer);
        }
        // Example: if tv_most_search is absent, the first eight lookups pass and id holds
        // R.id.tv_most_search. The thrown message then ends in id/tv_most_search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
