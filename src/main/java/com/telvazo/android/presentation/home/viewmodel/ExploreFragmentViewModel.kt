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

  // Starts visible; changeFloatingButtonVisibility flips it.
  val floatingButtonVisible = MutableStateFlow(true)

  // Toggles rather than sets, so two calls restore the previous state.
  fun changeFloatingButtonVisibility(){
    viewModelScope.launch {
      floatingButtonVisible.value =
        !floatingButtonVisible.value
    }
  }

}
