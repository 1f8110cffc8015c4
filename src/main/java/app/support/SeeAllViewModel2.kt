/*
 * Serves paged catalogue search results for a see-all grid. searchCatalogue caches one flow per
 * argument combination, so repeated calls with the same arguments share one paged stream held in
 * viewModelScope. ProviderFactory builds the view model around a given repo.
 */
package app.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.viewbinding.ViewBinding
import com.telvazo.android.presentation.seeAll2.repo.SeeAllSearchRepo2
import com.telvazo.android.presentation.seeAll2.viewmodel.SearchCatalogueCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The see-all grid's view model: the catalogue search, paged and kept in this view model's scope. */
class SeeAllViewModel2(private val repo: SeeAllSearchRepo2) : ViewModel() {

    /**
     * Keyed by all four arguments as a list. A null entry and an empty string make different keys
     * even though both reach the repo as empty strings, so (null, "a", null, "vod") and ("", "a",
     * "", "vod") get separate flows.
     */
    private val searchFlows = HashMap<List<String?>, Flow<PagingData<BaseListItem<out ViewBinding>>>>()

    /** The search's VOD and live-event results as grid items (SearchCatalogueCollector filters and maps them). */
    fun searchCatalogue(
        catalogueType: String?,
        tags: String?,
        genres: String?,
        searchType: String
    ): Flow<PagingData<BaseListItem<out ViewBinding>>> =
        searchFlows.getOrPut(listOf(catalogueType, tags, genres, searchType)) {
            flow {
                repo.getSearchResultStream(catalogueType.orEmpty(), tags.orEmpty(), genres.orEmpty(), searchType)
                    .cachedIn(viewModelScope)
                    .collect(SearchCatalogueCollector(this))
            }.cachedIn(viewModelScope)
        }

    /**
     * Ignores modelClass and always returns a SeeAllViewModel2, which is why the cast is
     * unchecked.
     */
    class ProviderFactory(private val repo: SeeAllSearchRepo2) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SeeAllViewModel2(repo) as T
    }
}
