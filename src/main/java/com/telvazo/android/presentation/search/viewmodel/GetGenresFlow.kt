/*
 * Emits genre-loading results into a LiveData scope, first an Empty placeholder and then either
 * success with the repository data or a failure.
 */
package com.telvazo.android.presentation.search.viewmodel

import androidx.lifecycle.LiveDataScope
import com.telvazo.android.data.models.search.GetSearchGenresResult

suspend fun SearchViewModel.getGenresFlow(scope: LiveDataScope<GetSearchGenresResult>, lang: String) {
    scope.emit(GetSearchGenresResult.Empty.INSTANCE)
    try {
        val result = searchRepo.getGenres(lang).let { res ->
            if (res.success) {
                GetSearchGenresResult.Success(res.data)
            } else {
                GetSearchGenresResult.Failed(null, res.error.orEmpty())
            }
        }
        scope.emit(result)
    } catch (e: Exception) {
        // Unlike a repository failure, a thrown exception is kept and paired with an empty error
        // list.
        scope.emit(GetSearchGenresResult.Failed(e, emptyList()))
    }
}
