package app.support

import com.obvaria.app.util.SearchBarView
import com.telvazo.android.R
import com.telvazo.android.presentation.search.activity.SearchActivity

/**
 * The search screen's search bar listener, as [SearchBarListener2] is the home search host's: opening
 * the search logs the search bar selection and moves from the start page to the search history.
 */
class SearchViewListener(private val activity: SearchActivity) : SearchBarView.SearchViewListener {
    override fun onSearchViewOpened() {
        activity.logEvent(TrackedEvent2())
        if (activity.navController.currentDestination?.id == R.id.searchInitMainStartFragment) {
            activity.navController.navigate(R.id.action_searchInitFragment_to_searchHistoryFragment, null)
        }
    }

    override fun onSearchViewClosed() {
    }
}
