/*
 * Turns one search result into its grid item for use as the mapping step over paged results. Live
 * events and VODs each get their own item type with a do-nothing click handler; performers and any
 * other model throw IllegalArgumentException, so results must be filtered before mapping.
 */
package com.telvazo.android.presentation.seeAll2.viewmodel

import androidx.viewbinding.ViewBinding
import app.support.BaseListItem
import app.support.LiveEventGridItem
import app.support.VodGridItem
import com.telvazo.android.data.models.search.SearchResultModel

class SearchResultGridMapper : suspend (SearchResultModel) -> BaseListItem<out ViewBinding> {
    override suspend fun invoke(item: SearchResultModel): BaseListItem<out ViewBinding> = item.run {
        when(this) {
            is SearchResultModel.LiveEvent -> LiveEventGridItem(this).apply {
                clickHandler = NoOpClickAction
            }
            is SearchResultModel.Vod -> VodGridItem(this).apply {
                clickHandler = NoOpClickAction
            }
            is SearchResultModel.Performer -> throw IllegalArgumentException("Performer items don't seem to be a part of the Grid.")
            else -> throw IllegalArgumentException("What you're trying to map is not a subclass of SearchResultModel.")
        }
    }
}
