package com.telvazo.android.data.repo.search.repo

import app.support.PageLoader
import com.telvazo.android.data.models.search.SearchResultModel

/**
 * Each call builds a new loader bound to the same term and type, so a refresh starts from a fresh
 * source.
 */
internal class SearchResultStreamFactory(
    private val repo: SearchFragmentRepo2,
    private val searchTerm: String,
    private val searchType: String,
) : () -> PageLoader<Int, SearchResultModel> {
    override fun invoke(): PageLoader<Int, SearchResultModel> {
        return SearchPagingSource2(repo.context, repo.searchApi, searchTerm, searchType)
    }
}
