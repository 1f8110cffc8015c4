package com.telvazo.live.legacy.features.swipe

import app.support.ApplicationViewModel
import app.support.CoHostActionEvent
import app.support.LogHub
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telvazo.android.data.models.swipeup.SwipeupData
import com.telvazo.android.data.models.swipeup.SwipeupPerformer
import com.telvazo.live.legacy.features.swipe.repo.SwipeupRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Holds the swipe-up screen state as LiveData and flows. Fields assigned through value must be set
 * on the main thread.
 */
class SwipeupViewModel(appContext: Application) : ApplicationViewModel(appContext) {

    val repository = SwipeupRepository(appContext.applicationContext)

    var isFirstLaunch: Boolean = false
    var hasEnteredPip = false
    var isFromExternal = false
    val afterLoginAction = MutableLiveData<Pair<String, String?>>()

    val isSwipeAllowed = MutableLiveData(true)

    val isTransitioning = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val selectedIndex = MutableLiveData(0)
    val isPaused = MutableLiveData(false)
    val isFragmentVisible = MutableLiveData<Boolean>()
    val isOverlayShown = MutableLiveData(false)
    val isBottomSheetOpen = MutableLiveData(false)

    val swipeupDataLiveData: MutableLiveData<SwipeupData?> = MutableLiveData(null)
    val eventCount = MutableLiveData(0)

    val swipeEnabled: MediatorLiveData<Boolean> = MediatorLiveData()

    val discoveryBarClicks = MutableSharedFlow<Boolean>()
    val bottomInset = MutableStateFlow(0)

    val currentPerformer = MutableStateFlow<SwipeupPerformer?>(null)
    val activeEventId = MutableStateFlow<String?>(null)
    val activeStream = MutableStateFlow<Any?>(null)

    var isRegistered: Boolean = false
    var isDeeplinkHandled: Boolean = false
    var lastTag: String = ""
    var lastDeeplink: String = ""

    /** Whether the system navigation bar shows (the host backs it with a view in portrait). */
    val isNavbarShown = MutableLiveData(false)

    /** While true, a swipe asks the user to stop co-hosting first and the pager stays put. */
    val stopCohostingStatus = MutableLiveData(false)

    /** The page that opened the swipe feed. */
    val sourcePage = MutableLiveData<String?>(null)

    fun setSourcePage(page: String?) {
        sourcePage.value = page
    }
    fun updateDeeplink(deeplink: String) {
        val tmp: String = lastDeeplink
        lastDeeplink = deeplink
        LogHub.debug("previous deeplink = "+ tmp + " --> " + lastDeeplink)
    }

    // Swiping is enabled only while allowed, with no bottom sheet or overlay open
    // and no transition running.
    init {
        // Each source recomputes the result when it changes. While isTransitioning is true, every
        // recomputation yields false whatever the other flags say.
        val lt = swipeEnabled
        lt.addSource(isSwipeAllowed) {
            if (isTransitioning.value==true)
                lt.value = false
            else lt.value = it!! && isBottomSheetOpen.value==false && isOverlayShown.value==false
        }
        lt.addSource(isBottomSheetOpen) {
            if (isTransitioning.value==true)
                lt.value = false
            else lt.value = !it && isSwipeAllowed.value==true && isOverlayShown.value==false
        }
        lt.addSource(isOverlayShown) {
            if (isTransitioning.value==true)
                lt.value = false
            else lt.value = !it && isSwipeAllowed.value==true && isBottomSheetOpen.value==false
        }

        // When a transition ends, all three flags are read again. A null bottom sheet or overlay
        // counts as closed, but a null allowance disables swiping.
        lt.addSource(isTransitioning) {
            if (isTransitioning.value==true)
                lt.value = false
            else lt.value = isSwipeAllowed.value==true && isBottomSheetOpen.value!=true && isOverlayShown.value!=true
        }
    }

    fun setSwipeAllowed(allowed: Boolean) {
        // postValue lets callers use any thread. The mediator updates on a later main-loop pass,
        // and of several posts made before then only the last is applied.
        isSwipeAllowed.postValue(allowed)
    }

    fun setFragmentVisible(visible: Boolean) {
        isFragmentVisible.value = visible
    }

    /** The event detail load; the fragment shows its banner while this is true. */
    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }

    /** True while the fragment's swipe guide is shown. */
    var discoveryFocus: Boolean = false

    /** While true, the recommendation drawer stays closed (nothing in the app sets it yet). */
    val isDrawerDisabled = MutableLiveData(false)

    private val coHostActionEvents = MutableSharedFlow<CoHostActionEvent>()

    val coHostActionFlow: SharedFlow<CoHostActionEvent> = coHostActionEvents.asSharedFlow()


    fun emitCoHostActionEvent(event: CoHostActionEvent) {
        // With no replay or buffer, an event emitted while nobody collects is dropped. With
        // collectors, emit suspends until each has received it, so it runs in a coroutine.
        viewModelScope.launch {
            coHostActionEvents.emit(event)
        }
    }

    fun notifyLiveStreamFragmentAboutDiscoveryBarItemClick() {
        viewModelScope.launch {
            discoveryBarClicks.emit(true)
        }
    }

    /**
     * StateFlow ignores an inset equal to the current one, so collectors see only changes.
     */
    fun provideBottomInset(inset: Int) {
        viewModelScope.launch {
            bottomInset.value = inset
        }
    }
}
