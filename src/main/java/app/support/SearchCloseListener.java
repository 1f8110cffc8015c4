/*
 * Passes a search bar's back-button click to the activity given at construction, which handles the
 * back press itself.
 */
package app.support;

import com.obvaria.app.util.SearchBarView;
import com.telvazo.android.presentation.search.activity.SearchActivity;

public final class SearchCloseListener implements SearchBarView.OnBackButtonListener {
    public final SearchActivity activity;

    @Override
    public final void onBackClicked() {
        SearchActivity searchActivity = this.activity;
        searchActivity.handleBackPress();
    }

    public SearchCloseListener(SearchActivity activity) {
        this.activity = activity;
    }
}
