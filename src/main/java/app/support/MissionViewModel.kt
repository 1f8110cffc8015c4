package app.support

import androidx.lifecycle.ViewModel
import com.telvazo.android.data.repo.mission.MissionRepository

/** The mission list screen's view model: the screen pages and claims missions through [repository]. */
class MissionViewModel(val repository: MissionRepository) : ViewModel()
