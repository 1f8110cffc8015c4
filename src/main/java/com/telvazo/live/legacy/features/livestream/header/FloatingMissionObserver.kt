/*
 * Forwards each emitted pair to the floating mission button, passing the boolean first and the
 * MissionActiveButton second.
 */
package com.telvazo.live.legacy.features.livestream.header

import app.support.MissionActiveButton

internal class FloatingMissionObserver(
    private val fragment: LiveStreamHeaderFragment
) : (Pair<Boolean, MissionActiveButton>) -> Unit {
    override fun invoke(it: Pair<Boolean, MissionActiveButton>) {
        fragment.binding.floatingMissionButton.setMissionState(it.first, it.second)
    }
}
