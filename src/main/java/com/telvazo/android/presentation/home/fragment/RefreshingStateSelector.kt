/*
 * Picks the refresh load state out of combined paging states, as a singleton usable wherever a
 * function is expected.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

object RefreshingStateSelector : Function1<CombinedLoadStates, LoadState> {
    override fun invoke(it: CombinedLoadStates): LoadState {
        return it.refresh
    }
}
