/*
 * Loads the user's genre preferences, keeps the latest data in a state flow, and posts a chosen
 * set of genre ids back, reporting the outcome through callbacks. Factory builds the view model
 * from repositories passed in as contract types. Each load or post launches a coroutine in
 * viewModelScope and collects the contract's flow with a private collector class. Loading also
 * writes the preferred genre names into the app-wide GoPlay.instance.tokenList.
 */
package com.telvazo.android.presentation.foryou

import app.support.GenreContract
import app.support.RecommendationPerformerContract
import app.support.Resource
import app.support.SharedPrefsUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.telvazo.android.GoPlay
import com.telvazo.android.data.models.foryou.GenreDataWrapper
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.repo.follow.ListFollowingRepo
import com.telvazo.android.data.repo.foryou.GenreRecommendationRepo
import com.telvazo.android.data.repo.recommendationperformer.RecommendationPerformerRepo
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GenreRecommendationViewModel(
    sharedPrefsUtils: SharedPrefsUtils,
    val genreRecommendationContract: GenreContract,
    val performerContract: RecommendationPerformerContract,
    val followingRepo: ListFollowingRepo
) : ViewModel() {

    class Factory(
        private val sharedPrefsUtils: SharedPrefsUtils,
        genreRepo: GenreRecommendationRepo,
        performerRepo: RecommendationPerformerRepo,
        private val followingRepo: ListFollowingRepo
    ) :
        ViewModelProvider.Factory {

        /**
         * The repositories are stored under their contract types, so the view model depends only
         * on those interfaces.
         */
        private val genreContract: GenreContract = genreRepo
        private val performerContract: RecommendationPerformerContract = performerRepo

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only an exact class match is built; any other class, subclasses included, throws.
            return if (modelClass == GenreRecommendationViewModel::class.java) {
                GenreRecommendationViewModel(
                    sharedPrefsUtils,
                    genreContract,
                    performerContract,
                    followingRepo
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    /**
     * Stays null until the first resource that carries data arrives.
     */
    val genreListState: MutableStateFlow<GenreDataWrapper?> = MutableStateFlow(null)

    /**
     * With one extra buffer slot and DROP_OLDEST, emitting never suspends; a newer value replaces
     * one a slow collector has not taken.
     */
    val sharedEvents = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * With no buffer, emit suspends until current subscribers take the value, and the value is
     * lost if none are subscribed.
     */
    val forYouJustChangedFlow = MutableSharedFlow<Boolean>()

    fun broadcastForYouJustChanged() {
        // emit suspends, so it runs in viewModelScope and is cancelled when the view model is
        // cleared.
        viewModelScope.launch { forYouJustChangedFlow.emit(true) }
    }

    fun retrieveGenreList() {
        viewModelScope.launch {
            // Each call starts another collection that lasts until the flow completes.
            genreRecommendationContract.getGenrePreferences().collect(GenreListCollector(this@GenreRecommendationViewModel))
        }
    }

    private class GenreListCollector(val viewModel: GenreRecommendationViewModel) : FlowCollector<Resource<GenreDataWrapper>> {
        override suspend fun emit(value: Resource<GenreDataWrapper>) {
            // Resources without data are skipped, so the state keeps its previous value.
            value.data?.let {
                // Remember the names of the genres the user has marked as preferred
                GoPlay.instance.tokenList = it.genreList.filter { it.isPreference }.map { it.name }
                viewModel.genreListState.value = it
            }
        }
    }

    fun validateGenreList(
        genreIdsList : List<Int>,
        onValidationFailed: () -> Unit,
        onValidationSuccess : () -> Unit
    ) {
        viewModelScope.launch {
            genreRecommendationContract.postGenrePreferences(genreIdsList)
                .collect(ValidationCollector(onValidationFailed, onValidationSuccess))
        }
    }

    private class ValidationCollector(val onValidationFailed: () -> Unit,
                                      val onValidationSuccess: () -> Unit
    ) : FlowCollector<Resource<String?>>{
        override suspend fun emit(value: Resource<String?>) {
            when (value.status) {
                Status.SUCCESS -> {
                    value.data?.let {
                        // Success data other than exactly "ok", or null data, triggers neither
                        // callback.
                        if(it == "ok")
                            onValidationSuccess()
                    }
                }
                Status.ERROR -> {
                    onValidationFailed()
                }
                else -> {
                    //no implementation right now
                }
            }
        }
    }
}
