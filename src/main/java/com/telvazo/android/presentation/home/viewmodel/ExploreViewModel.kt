/*
 * Holds the explore screen's state: a filter preselection, refresh signals that fire once when
 * collection starts, a shared explore feed fetched again on each refresh, and a profile LiveData.
 * The repositories are lateinit and must be assigned before exploreFeed is collected or
 * getCustomerReactive is called, otherwise access throws UninitializedPropertyAccessException.
 */
package com.telvazo.android.presentation.home.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvazo.android.data.models.network.Status
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.data.repo.explore.api.ExploreService
import com.telvazo.android.data.repo.explore.repo.ExploreRepository
import com.telvazo.android.data.repo.profile.ProfileRepo
import com.telvazo.android.data.repo.remindme.repo.RemindMeRepository
import com.telvazo.android.data.repo.token.TokenRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

class ExploreViewModel: ViewModel(){

    /** A filter preselection (tab id, filter values) for the tab that applies it once. */
    val mutableStateSource = MutableStateFlow<Pair<String, List<String>>?>(null)

    val stateFlow = mutableStateSource.asStateFlow()

    /**
     * With one extra buffer slot and DROP_OLDEST, tryEmit never fails, and a burst of refresh
     * requests collapses into one pending refresh.
     */
    val refreshTrigger = MutableSharedFlow<Unit>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val tokenRefreshFlow = MutableSharedFlow<Unit>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * onStart emits once for each new collector, so every collector gets an initial token refresh
     * signal before any real emission.
     */
    val tokenRefreshTrigger = tokenRefreshFlow.onStart { emit(Unit) }


    val refreshTriggerWithInitialValue = refreshTrigger.onStart {
        emit(Unit)
    }

    lateinit var exploreRepository : ExploreRepository

    /**
     * flatMapLatest cancels an in-flight getFilterObjects call when a new refresh arrives, so only
     * the newest fetch's results are shared.
     */
    val exploreFeed = refreshTriggerWithInitialValue.flatMapLatest {
        exploreRepository.getFilterObjects()
    }.shareIn(viewModelScope, started = SharingStarted.Lazily, replay = 1)

    // Publishes the profile once it has a customer id and a name, then stops observing the source.
    fun getCustomerReactive(): MediatorLiveData<ProfileModel?> {
        val result = MediatorLiveData<ProfileModel?>()

        val source = profileRepo.profileResource
        result.addSource(source) { profileResponse ->
            when (profileResponse.status) {
                Status.LOADING -> {
                    // While loading, data that is already complete is published early and
                    // observation stops; incomplete data keeps the source attached.
                    profileResponse.data?.let { profile ->
                        val customerId = profile.customerId
                        val name = profile.name
                        if (customerId.isNotEmpty()
                            && !name.isNullOrEmpty()) {
                            result.value = profile
                            result.removeSource(source)
                        }
                    }
                }
                Status.SUCCESS -> {
                    profileResponse.data?.let { profile ->
                        val customerId = profile.customerId
                        val name = profile.name
                        if (customerId.isNotEmpty()
                            && !name.isNullOrEmpty()) {
                            result.value = profile
                        }
                        // The source is detached even when the profile lacks an id or name, so in
                        // that case result never receives a value.
                        result.removeSource(source)
                    }
                }
                // On error, observation stops and result keeps no value.
                Status.ERROR -> result.removeSource(source)
                else -> {}
            }
        }
        return result
    }

    lateinit var profileRepo: ProfileRepo

    lateinit var tokenRepository: TokenRepository

    lateinit var remindMeRepository: RemindMeRepository

    lateinit var exploreService: ExploreService

    var pendingJob: Job? = null
}
