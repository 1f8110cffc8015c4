/*
 * Reacts to a SearchActivity's search bar by reading and writing that activity's fields directly.
 * A text change cancels the activity's pending search job, stores the trimmed keyword, and starts
 * a new delayed search. Clearing the text pops searchResultFragment off the navigation stack.
 * Submitting hides the keyboard and records history once the relay view model has loaded. Every
 * callback returns false.
 */
package com.telvazo.android.presentation.search.activity;

import app.support.LogHub;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.obvaria.app.util.SearchBarView;
import com.obvaria.asphalt.keyboard.KeyboardHiderKt;
import com.telvazo.android.R;

import kotlin.UninitializedPropertyAccessException;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;

public final class SearchQueryListener implements SearchBarView.OnQueryChangeListener {
    public final SearchActivity activity;

    @Override
    public final boolean onQueryTextCleared() {
        LogHub.verbose("onQueryTextCleared");
        SearchActivity searchActivity = activity;
        // navController behaves as a lateinit property: reading it before the activity assigns it
        // throws UninitializedPropertyAccessException rather than returning null.
        NavController navController = searchActivity.navController;
        if (navController == null) {
            throw new UninitializedPropertyAccessException("lateinit property navController has not been initialized");
        }
        NavDestination destination = navController.getCurrentDestination();
        // popBackStack() runs only while the current destination is searchResultFragment. No destination, or
        // any other one, leaves navigation untouched.
        if (destination != null && destination.getId() == R.id.searchResultFragment) {
            NavController currentNavController = searchActivity.navController;
            if (currentNavController == null) {
                throw new UninitializedPropertyAccessException("lateinit property navController has not been initialized");
            }
            currentNavController.popBackStack();
        }
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String text) {
        SearchActivity searchActivity = activity;
        // A change that follows a most-searched pick searches at once with delay 0; any other
        // change waits 500. Clearing the flag right after limits the zero delay to that one
        // change.
        long delay = searchActivity.fromMostSearched ? 0L : 500L;
        searchActivity.fromMostSearched = false;
        Job pendingSearchJob = searchActivity.pendingSearchJob;
        if (pendingSearchJob != null) {
            // Cancelling first leaves only the latest query's delayed search able to run. This
            // happens even when the new text turns out blank.
            pendingSearchJob.cancel((java.util.concurrent.CancellationException) null);
        }
        String query = StringsKt.trim(text).toString();
        // Whitespace-only text such as "   " trims to "" and keeps the old keyword without
        // starting a search, so the earlier search is simply cancelled. By contrast, "  cats "
        // becomes "cats" and starts one.
        if (query.length() > 0) {
            searchActivity.searchKeyword = query;
            searchActivity.pendingSearchJob = searchActivity.searchAfterDelay(delay);
        }
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        KeyboardHiderKt.hideKeyboard(activity);
        // History is added only after the relay view model reports loaded; before that, a submit
        // just hides the keyboard.
        if (activity.getSearchQueryRelayViewModel().loaded) {
            activity.getSearchQueryRelayViewModel().addToHistory();
        }
        return false;
    }

    public SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }
}
