/*
 * Shows a scroll-to-top footer while a filter is selected and at least four item rows exist, and
 * otherwise removes it.
 */
package com.telvazo.android.presentation.home.fragment

import app.support.ExploreFooterItem
import kotlinx.coroutines.flow.collectLatest

private suspend fun ExploreTabFragment.collectFilterSelected() {
    filterSelectedFlow.collectLatest { isSelected ->
        if (isSelected) {
            val realItemsCount = countItemRows()
            // With 3 rows the footer is removed, and with 4 it appears.
            if (realItemsCount >= 4) {
                performersLiveData.setFooter(ExploreFooterItem {  binding!!.recyclerView.smoothScrollToPosition(0) })
            } else {
                performersLiveData.removeFooter()
            }
        } else {
            performersLiveData.removeFooter()
        }
    }
}
