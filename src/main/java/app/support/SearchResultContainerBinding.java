/*
 * Wraps the search results container: a ViewPager2 of result pages, the TabLayout of search types
 * and their root, all given through the constructor with no lookup.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvazo.android.R;

/** Typed views of the fragment_home_search_results_v_p_container layout. */
public final class SearchResultContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Linking the tabs to the pager's pages is left to whoever holds this binding.
     */
    @NonNull
    public final TabLayout searchTypeTabLayout;

    public SearchResultContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 pager, @NonNull TabLayout searchTypeTabLayout) {
        this.rootView = rootView;
        this.pager = pager;
        this.searchTypeTabLayout = searchTypeTabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root as a ConstraintLayout rather than a plain View.
        return rootView;
    }

}
