package app.support;

import com.obvaria.app.util.SearchBarView2;
import com.telvazo.android.presentation.search.activity.SearchActivity;

public final class SearchCloseListener implements SearchBarView2.OnCloseListener {
    public final SearchActivity activity;

    /**
     * Clearing the search is handled exactly like pressing back.
     */
    @Override
    public final void onSearchCleared() {
        SearchActivity searchActivity = this.activity;
        int i = SearchActivity.initialPosition;
        searchActivity.handleBackPress();
    }

    public SearchCloseListener(SearchActivity activity) {
        this.activity = activity;
    }
}
