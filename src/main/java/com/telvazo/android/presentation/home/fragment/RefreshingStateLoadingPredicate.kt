/*
 * Returns true only while the paging refresh is in progress, not when idle or failed.
 */
package com.telvazo.android.presentation.home.fragment

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

class RefreshingStateLoadingPredicate  {
    suspend operator fun invoke(it: CombinedLoadStates): Boolean {
        return it.refresh is LoadState.Loading
    }
}
