package com.telvazo.android.presentation.search.activity;

import app.support.AppHelpers;
import app.support.LogHub;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.obvaria.app.util.SearchBarView2;
import com.obvaria.asphalt.keyboard.KeyboardHiderKt;
import com.telvazo.android.R;

import kotlin.UninitializedPropertyAccessException;
import kotlin.text.StringsKt;

import kotlinx.coroutines.JobSupport;

/**
 * Routes search bar events into the owning SearchActivity, reading and writing its fields
 * directly.
 */
public final class SearchQueryListener implements SearchBarView2.OnQueryTextListener {
    public final SearchActivity activity;

    @Override
    public final void onQueryTextCleared() {
        LogHub.verbose("onQueryTextCleared");
        SearchActivity searchActivity = activity;
        NavController navController = searchActivity.navController;
        // navController is late-initialised, so clearing the text before it is set throws rather
        // than doing nothing.
        if (navController == null) {
            throw new UninitializedPropertyAccessException("lateinit property navController has not been initialized");
        }
        NavDestination destination = navController.g();
        // s() runs only while the current destination is searchResultFragment. No destination, or
        // any other one, leaves navigation untouched.
        if (destination != null && destination.i == R.id.searchResultFragment) {
            NavController currentNavController = searchActivity.navController;
            if (currentNavController == null) {
                throw new UninitializedPropertyAccessException("lateinit property navController has not been initialized");
            }
            currentNavController.s();
        }
    }

    @Override
    public final void onQueryTextChange(String text) {
        SearchActivity searchActivity = activity;
        // Only the first change after a most-searched pick skips the 500 wait. The flag is reset
        // at once, so later typing waits again.
        long delay = searchActivity.fromMostSearched ? 0L : 500L;
        searchActivity.fromMostSearched = false;
        JobSupport pendingSearchJob = searchActivity.pendingSearchJob;
        if (pendingSearchJob != null) {
            // Comes before the empty check, so even text that yields no query still reaches the
            // earlier job.
            pendingSearchJob.cancel((java.util.concurrent.CancellationException) null);
        }
        String query = StringsKt.trim(text).toString();
        // An empty result starts no job and leaves searchKeyword at its previous value.
        if (query.length() > 0) {
            searchActivity.searchKeyword = query;
            searchActivity.pendingSearchJob = AppHelpers.getLifecycleScope(searchActivity)
                    .h(new SearchActivity$searchAfterDelay$1$1(delay, searchActivity, null));
        }
    }

    @Override
    public final void onQueryTextSubmit(String query) {
        KeyboardHiderKt.hideKeyboard(activity);
        // The keyboard is hidden on every submit. The query is forwarded only when isLiveData is
        // set.
        if (activity.getSearchQueryRelayViewModel().isLiveData) {
            activity.getSearchQueryRelayViewModel().submitQuery();
        }
    }

    public SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }
}
