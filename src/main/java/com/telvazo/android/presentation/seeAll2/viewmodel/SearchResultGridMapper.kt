package com.telvazo.android.presentation.seeAll2.viewmodel

import app.support.BaseListItem
import app.support.BaseViewHolder2
import app.support.ItemMapping
import app.support.SearchGridItemMappers
import com.telvazo.android.data.models.search.SearchResultModel
import com.telvazo.android.presentation.seeAll2.adapter.SearchResultsLiveEventGridItem
import com.telvazo.android.presentation.seeAll2.adapter.SearchResultsVodGridItem

class SearchResultGridMapper : suspend (SearchResultModel) -> BaseListItem<out BaseViewHolder2> {
    /**
     * Only LiveEvent and Vod are mapped; any other model throws, so items must pass
     * VodOrLiveEventFilter first.
     */
    override suspend fun invoke(item: SearchResultModel): BaseListItem<out BaseViewHolder2> = item.run {
        when(this) {
            is SearchResultModel.LiveEvent -> (ItemMapping.mapWith(this, SearchGridItemMappers.liveEvent) as SearchResultsLiveEventGridItem).apply {
                // The cast throws ClassCastException if the mapper returns a different item type.
                clickHandler = NoOpClickAction
            }
            is SearchResultModel.Vod -> (ItemMapping.mapWith(this, SearchGridItemMappers.vod) as SearchResultsVodGridItem).apply {
                clickHandler = NoOpClickAction
            }
            is SearchResultModel.Performer -> throw IllegalArgumentException("Performer items don't seem to be a part of the Grid.")
            else -> throw IllegalArgumentException("What you're trying to map is not a subclass of SearchResultModel.")
        }
    }
}
