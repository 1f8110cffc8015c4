/*
 * Connects a search bar to the search host fragment. Typing schedules a delayed search, clearing
 * the text pops the results screen, and submitting hides the keyboard and records history. State
 * shared with the fragment: the pending search job in searchTracker, the fromMostSearched flag and
 * the navController.
 */
package com.telvazo.android.presentation.home.fragment;

import app.support.Intrinsics;
import app.support.LogHub;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.obvaria.app.util.SearchBarView;
import com.obvaria.asphalt.keyboard.KeyboardHiderKt;
import com.telvazo.android.R;

import kotlinx.coroutines.Job;

public final class HomeSearchQueryListener implements SearchBarView.OnQueryChangeListener {
    public final HomeSearchHostFragment homeSearchHostFragment;

    @Override
    public boolean onQueryTextCleared() {
        LogHub.verbose("onQueryTextCleared");
        HomeSearchHostFragment homeSearchHostFragment = this.homeSearchHostFragment;
        NavController navController = homeSearchHostFragment.navController;
        // navController is a late-initialised field; reaching this before it is set throws instead
        // of returning.
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        NavDestination destination = navController.getCurrentDestination();
        // The back stack is popped only while the results screen is current; on any other
        // destination, clearing the text changes nothing.
        if (destination != null && destination.getId() == R.id.searchResultFragment) {
            NavController navController2 = homeSearchHostFragment.navController;
            if (navController2 != null) {
                navController2.popBackStack();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        HomeSearchHostFragment homeSearchHostFragment = this.homeSearchHostFragment;
        // A typed query waits 500 ms before searching. A change that comes from a most-searched
        // pick uses 0, so it searches at once.
        long delayMillis = 500;
        if (homeSearchHostFragment.getFromMostSearched()) {
            delayMillis = 0;
        }
        // The flag is reset on every change, so only the first change after a most-searched pick
        // skips the delay.
        homeSearchHostFragment.setFromMostSearched(false);
        Job searchJob = homeSearchHostFragment.searchTracker;
        if (searchJob != null) {
            // Any pending search is cancelled first, so a burst of typing leads to one search for
            // the last query.
            searchJob.cancel((java.util.concurrent.CancellationException) null);
        }
        CharSequence trimmed = kotlin.text.StringsKt.trim(query);
        // A query of "  " trims to empty. The old job is still cancelled, but the stored query is
        // not updated and no new search is scheduled.
        if (!(trimmed.length() == 0)) {
            homeSearchHostFragment.setSearchQuery(trimmed.toString());
            homeSearchHostFragment.searchTracker = homeSearchHostFragment.searchAfterDelay(delayMillis);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        HomeSearchHostFragment homeSearchHostFragment = this.homeSearchHostFragment;
        FragmentActivity requireActivity = homeSearchHostFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        KeyboardHiderKt.hideKeyboard(requireActivity);
        // A query is added to history only once its results have loaded.
        if (homeSearchHostFragment.getSearchQueryRelayViewModel().loaded) {
            homeSearchHostFragment.getSearchQueryRelayViewModel().addToHistory();
        }
        return false;
    }

    public HomeSearchQueryListener(HomeSearchHostFragment homeSearchHostFragment) {
        this.homeSearchHostFragment = homeSearchHostFragment;
    }
}
