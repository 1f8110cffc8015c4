/*
 * Holds the profile screen's repositories and exposes a paged stream of a performer's past events
 * keyed by a username, plus follow, block and unblock calls that run and return nothing. The
 * events stream comes from a nullable username state: nulls are dropped, a repeat of the same
 * username is ignored, and a new username cancels the previous repository flow. cachedIn keeps the
 * paging results in viewModelScope, so collecting again reuses pages already loaded.
 */
package com.telvazo.live.legacy.features.profile

import app.support.ApplicationViewModel
import app.support.MutableLiveValue
import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.telvazo.android.data.models.streamerprofile.PerformerEvent
import com.telvazo.android.data.models.streamerprofile.StreamerProfileDetails
import com.telvazo.live.legacy.features.livestream.remindme.RemindMeRepository
import com.telvazo.live.legacy.features.profile.repo.BlockPerformerRepository
import com.telvazo.live.legacy.features.profile.repo.FollowPerformerRepository
import com.telvazo.live.legacy.features.profile.repo.StreamerProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class StreamerProfileViewModel(appContext: Application) : ApplicationViewModel(appContext) {
    private val liveValue = MutableLiveValue<Any>()
    val profileRepository = StreamerProfileRepository(appContext.applicationContext)
    val blockRepository = BlockPerformerRepository(appContext.applicationContext)
    /**
     * Public so FollowStreamerAction can call followPerformer itself and route the results to the
     * fragment.
     */
    val followRepository = FollowPerformerRepository(appContext.applicationContext)
    val remindMeRepository = RemindMeRepository(appContext.applicationContext)

    /**
     * Starts as null, so filterNotNull keeps the events stream from emitting until a non-null
     * username is stored.
     */
    private val usernameFlow = MutableStateFlow<String?>(null)

    private fun getUsernameFlow() = usernameFlow


    /**
     * Example: usernames null, "a", "a", "b" skip the null, load "a" once, then cancel "a" and
     * load "b".
     */
    val streamerPerformerEventsData: Flow<PagingData<PerformerEvent>> =
        getUsernameFlow().filterNotNull().distinctUntilChanged()
            .flatMapLatest { username ->
                profileRepository
                    .getStreamerPastEventsData(username)
            }
            .cachedIn(viewModelScope)

    fun followStreamer(username: String) {
        // collect() with no arguments only drains the flow and throws its results away.
        viewModelScope.launch { followRepository.followPerformer(username).collect() }
    }

    fun blockStreamer(details: StreamerProfileDetails) {
        // Only the userGuid is sent, and the call is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch { blockRepository.blockPerformer(details.userGuid) }
    }

    fun unblockStreamer(details: StreamerProfileDetails) {
        viewModelScope.launch { blockRepository.unblockPerformer(details.userGuid) }
    }

}
