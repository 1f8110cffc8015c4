package app.support;

import com.telvazo.android.presentation.search.fragment.SearchHistoryFragment;

/**
 * The part of AppPlugins that nothing in the app creates, moved out of it: a PriorityProvider (a
 * type that exists nowhere) reading a SearchHistoryFragment constant that exists nowhere. This file
 * stays out of the build (README).
 */
public final class AppPluginsCopies implements PriorityProvider {
    /**
     * Always returns priority 0; the static read does not affect the result.
     */
    @Override
    public final int getPriority() {
        int zeroConstant = SearchHistoryFragment.zeroConstant;
        return 0;
    }
}
