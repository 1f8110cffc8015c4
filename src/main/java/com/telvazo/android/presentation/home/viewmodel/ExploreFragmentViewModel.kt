package com.telvazo.android.presentation.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvazo.android.data.repo.mission.MissionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ExploreFragmentViewModel
@Inject
constructor(private val missionRepository: com.telvazo.android.data.repo.mission.MissionRepository) :
    ViewModel() {

  // Starts visible; toggleFloatingButtonVisibility flips it.
  val floatingButtonVisible = MutableStateFlow(true)

  // Toggles rather than sets, so two calls restore the previous state.
  fun toggleFloatingButtonVisibility(){
    viewModelScope.launch {
      floatingButtonVisible.value =
        !floatingButtonVisible.value
    }
  }

  // The floating mission button's red dot: shown while the user has active missions.
  val hasRedDot = MutableStateFlow(false)

  /** Once the profile is loaded, the active missions decide the red dot (the deeplink is not read). */
  fun onProfileLoaded(deeplink: String) {
    viewModelScope.launch {
      missionRepository.getActiveMission().collect { resource ->
        resource.data?.let { hasRedDot.value = (it.totalActiveMission ?: 0L) > 0L }
      }
    }
  }

}
