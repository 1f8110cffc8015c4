/*
 * Each invoke builds a new SearchPagingSource2 from the repo's context and API with the fixed term
 * and type, since Paging needs a fresh source on every refresh.
 */
package com.telvazo.android.data.repo.search.repo

import androidx.paging.PagingSource
import com.telvazo.android.data.models.search.SearchResultModel

internal class SearchResultStreamFactory(
    private val repo: SearchFragmentRepo2,
    private val searchTerm: String,
    private val searchType: String,
) : () -> PagingSource<Int, SearchResultModel> {
    override fun invoke(): PagingSource<Int, SearchResultModel> {
        return SearchPagingSource2(repo.context, repo.searchApi, searchTerm, searchType)
    }
}
