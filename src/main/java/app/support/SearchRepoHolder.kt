package app.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.telvazo.android.presentation.seeAll.repo.SeeAllSearchRepo

/**
 * The see-all screen's view model: the search repository whose pages it shows, and the result
 * count the last page reported (-1 until one has).
 */
class SearchRepoHolder(val searchRepository: SeeAllSearchRepo) : ViewModel() {
    val searchResult: LiveData<Int> get() = searchRepository.pageFlow
}
