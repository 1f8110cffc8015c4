package app.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.telvazo.android.data.repo.search.repo.SearchFragmentRepo2
import com.telvazo.android.presentation.search.viewmodel.SearchCatalogueMapCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Missing from the tree, written from its caller (SearchResultTabFragment), as the see-all grid's
 * SeeAllViewModel2 does it: a search tab's catalogue results, paged from the search repository,
 * kept in this view model's scope and turned into list rows by SearchCatalogueMapCollector.
 */
class SearchResultsTabViewModel(private val repo: SearchFragmentRepo2) : ViewModel() {

    /** The results of query for one search type; VOD results are dropped when isHideVod. */
    fun searchCatalogue(
        query: String,
        searchType: String,
        isHideVod: Boolean,
        searchHistorySaveLambda: () -> Unit,
    ): Flow<PagingData<GroupItem<*>>> = flow {
        repo.getSearchResultStream(query, searchType)
            .cachedIn(viewModelScope)
            .collect(SearchCatalogueMapCollector(this, isHideVod, searchHistorySaveLambda))
    }

    class Factory(private val repo: SearchFragmentRepo2) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchResultsTabViewModel(repo) as T
    }
}
