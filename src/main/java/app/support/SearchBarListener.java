/*
 * Connects the search bar's click callback to the home search host fragment. The fragment opens
 * search each time the bar reports a click.
 */
package app.support;

import com.obvaria.app.util.SearchBarView2;
import com.telvazo.android.presentation.home.fragment.HomeSearchHostFragment;

public final class SearchBarListener implements SearchBarView2.Listener {

    public final HomeSearchHostFragment fragment;

    public SearchBarListener(HomeSearchHostFragment homeSearchHostFragment) {
        this.fragment = homeSearchHostFragment;
    }

    @Override
    public final void onSearchClicked() {
        // Runs once per click and keeps no state, so repeated clicks call openSearch repeatedly.
        this.fragment.openSearch();
    }
}
