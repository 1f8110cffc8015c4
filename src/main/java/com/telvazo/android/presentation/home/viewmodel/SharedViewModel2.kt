package com.telvazo.android.presentation.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support.AppDispatchers
import app.support.LogHub
import app.support.MutableLiveValue
import app.support.RecommendationPerformerContract
import app.support.Resource
import android.view.MenuItem
import com.telvazo.android.billing.BillingClientLifecycle
import com.telvazo.android.data.models.recommendationperformer.RecommendationPerformer
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SharedViewModel2 : ViewModel() {
    lateinit var recommendationPerformerContract: RecommendationPerformerContract
    lateinit var goPlayCastPlayerController: GoPlayCastPlayerController
    val recommendationPerformers =
        MutableLiveValue<Resource<List<RecommendationPerformer>>>()
    val bannerVisible = MutableStateFlow(false)
    val isRefreshing = MutableStateFlow(false)
    val isPremiumSignal = MutableStateFlow(true)
    val isSignedInSignal = MutableStateFlow(true)
    var isSignedIn = false
    val activityLoaderVisible = MutableStateFlow(false)
    val logoutSignal = MutableSharedFlow<String>()
    val reminderFtueSignal = MutableSharedFlow<Boolean>()
    /**
     * replay = 1 lets a collector that subscribes after the emit still receive the latest value.
     */
    val loadAgainSignal = MutableSharedFlow<Boolean>(replay = 1)
    val systemUpdating = MutableStateFlow(false)
    val tokenRefreshSignal = MutableSharedFlow<Unit>()
    val menuItems = MutableLiveValue<MenuItem>()

    /** The home shell's bottom navigation shows while true; [updateAccess] sets it. */
    val uiState = MutableStateFlow(true)

    /** The home shell's app bar shows while true. */
    val premiumPromptVisible = MutableStateFlow(false)

    /** Each false stops the activity loader and refreshes the token balances. */
    val premiumLockVisible = MutableStateFlow(false)

    /** An active subscription: true hides the activity loader and refreshes the token balances. */
    val subscriptionActive = MutableStateFlow(false)
    var isFromSearchActivity = false

    // Created but never read.
    private val spareLiveValue = MutableLiveValue<Any>()
    val navigationEvents = MutableLiveValue<Unit?>(null)
    lateinit var billingClientLifecycle: BillingClientLifecycle

    // Created but never read.
    private val anonymousStates = MutableStateFlow(true)

    /**
     * recommendationPerformerContract must be assigned first, or access throws. Each call starts a
     * separate collection that runs until viewModelScope is cancelled.
     */
    fun getRecommendationPerformers(commonFilters: String, genres: String) {
        viewModelScope.launch(AppDispatchers.background) {
            recommendationPerformerContract.load(commonFilters, genres).collect {
                // Collected on the background dispatcher, so the value is posted to the main thread.
                recommendationPerformers.postValue(it)
            }
        }
    }

    fun setActivityLoaderVisible(visible: Boolean) {
        LogHub.debug("should display activity loader $visible")
        activityLoaderVisible.value = visible
    }


    fun refreshTokenInFragments() {
        viewModelScope.launch() {
            tokenRefreshSignal.emit(Unit)
        }

    }

    fun signalDisplayReminderFTUE() {
        viewModelScope.launch {
            reminderFtueSignal.emit(true)
        }
    }

    fun signalLoadAgainAfterSignIn() {
        viewModelScope.launch {
            loadAgainSignal.emit(true)
        }
    }

    /**
     * With no replay, the reason is dropped if nothing is collecting when emit runs. Launching in
     * viewModelScope keeps callers from suspending.
     */
    fun signalLogout(reason: String) {
        viewModelScope.launch {
            logoutSignal.emit(reason)
        }
    }

    /**
     * This only ever sets true; [reset] clears it.
     */
    fun signalUpdatingSystemData() {
        viewModelScope.launch {
            systemUpdating.value = true
        }
    }

    /** New explore data arrived: the updating-data notice goes away. */
    fun reset() {
        systemUpdating.value = false
    }

    /**
     * Whether the user may browse: the home shell shows its bottom navigation only while access is
     * granted.
     */
    fun updateAccess(hasAccess: Boolean) {
        uiState.value = hasAccess
    }

    fun setBannerVisible(visible: Boolean) {
        // Reads the plain isSignedIn field, not isSignedInSignal, so a signed-in user never gets
        // the banner even when visible is true.
        bannerVisible.value = visible && !isSignedIn
    }
}
