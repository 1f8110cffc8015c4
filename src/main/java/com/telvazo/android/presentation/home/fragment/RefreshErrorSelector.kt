/*
 * Selector that takes only the refresh load state from combined paging states, leaving append and
 * prepend aside.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

object RefreshErrorSelector : (CombinedLoadStates) -> LoadState? {
    override fun invoke(loadStates: CombinedLoadStates): LoadState? {
        return loadStates.refresh
    }
}
