/*
 * Builds the paging stream for a search query and exposes the result total most recently reported
 * by its paging source as observable data.
 */
package com.telvazo.android.presentation.seeAll.repo

import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.support.ListItem
import app.support.ProfileViewModel
import javax.inject.Named
import kotlinx.coroutines.flow.Flow
import retrofit2.Retrofit

class SeeAllSearchRepo(
    @Named("AuthorizedGOID")
    var retrofit: Retrofit,
    private val profileViewModel: ProfileViewModel
) {

    /**
     * Holds -1 until a loaded page reports its total.
     */
    private val mutablePage = MutableLiveData<Int>(-1)
    val pageFlow get() = mutablePage

    fun getSearchResultStream(searchString: String): Flow<PagingData<ListItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = 9,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = {
                SeeAllSearchPagingSource(retrofit, searchString, profileViewModel).also {
                    // Every paging source the factory creates, including on refresh, gets this
                    // callback; it writes only changed totals, so observers see no repeats.
                    it.totalLoaded = { l ->
                        if (mutablePage.value != l) {
                            mutablePage.value = l
                        }
                    }
                }
            }
        ).flow
    }
}
