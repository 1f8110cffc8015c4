/*
 * Reacts to the home search bar. Opening it logs a tracking event and, when navigation is at the
 * search start screen, moves to the search history screen; closing does nothing.
 */
package app.support;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.obvaria.app.util.SearchBarView;
import com.telvazo.android.R;
import com.telvazo.android.presentation.home.fragment.HomeSearchHostFragment;

public final class SearchBarListener2 implements SearchBarView.SearchViewListener {

    public final HomeSearchHostFragment fragment;

    public SearchBarListener2(HomeSearchHostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSearchViewOpened() {
        // The event is logged on every open, before the navigation check, even when no navigation
        // follows.
        this.fragment.logEvent(new TrackedEvent2());
        NavController navController = this.fragment.navController;
        // navController must be initialized on the fragment before the search view opens, or an
        // uninitialized-property error is thrown.
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        NavDestination nav = navController.getCurrentDestination();
        // A null current destination, or any destination other than the start screen, leaves
        // navigation unchanged, so opening the bar elsewhere does not push the history screen
        // again.
        if (nav != null && nav.getId() == R.id.searchInitMainStartFragment) {
            navController = this.fragment.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            navController.navigate(R.id.action_searchInitFragment_to_searchHistoryFragment, null);
        }
    }

    @Override
    public final void onSearchViewClosed() {
    }
}
