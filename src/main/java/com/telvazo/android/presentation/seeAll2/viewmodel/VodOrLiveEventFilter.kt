/*
 * Paging filter that keeps live events and VODs and drops every other search result, such as
 * performers.
 */
package com.telvazo.android.presentation.seeAll2.viewmodel

import com.telvazo.android.data.models.search.SearchResultModel

class VodOrLiveEventFilter : suspend (SearchResultModel) -> Boolean {
    override suspend operator fun invoke(item: SearchResultModel): Boolean = when(item) {
        is SearchResultModel.LiveEvent, is SearchResultModel.Vod -> true
        else -> false
    }
}
