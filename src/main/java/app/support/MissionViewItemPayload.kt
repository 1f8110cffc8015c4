package app.support

import com.telvazo.android.data.models.mission.MissionItem
import com.telvazo.android.presentation.mission.item.MissionViewItem

/**
 * What a mission row shows: the mission, whether its claim is running (the button's spinner), and
 * what a tap on its action button does. A changed copy is posted to the row as its payload.
 */
data class MissionViewItemPayload(
    var data: MissionItem,
    var isLoading: Boolean,
    val onClaimClicked: (MissionViewItem) -> Unit
)
