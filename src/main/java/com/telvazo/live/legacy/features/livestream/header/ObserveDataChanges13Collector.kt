/*
 * Receives each leaderboard value and passes non-null values to the gift leaderboard sheet. It
 * shows the badge only while that sheet is not open.
 */
package com.telvazo.live.legacy.features.livestream.header

import android.view.View
import app.support.VGLeaderboardData

internal class ObserveDataChanges13Collector(private val fragment: LiveStreamHeaderFragment): suspend (VGLeaderboardData?) -> Unit {
    override suspend fun invoke(value: VGLeaderboardData?) {
        // A null value is skipped, so the sheet keeps the items it last received.
        value?.let {
            fragment.giftLeaderboardBottomSheetView.setLeaderboardItems(value)
            if (!fragment.giftLeaderboardShown) {
                fragment.binding.badgeLayout.badgeInner.vgBadge.visibility = View.VISIBLE
            }
        }
    }
}
