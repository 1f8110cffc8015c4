/*
 * Unfollows only in a logged-in session, running the work in the fragment's lifecycle scope.
 * Otherwise it starts authentication instead.
 */
package com.telvazo.live.legacy.features.recordedevent.header

import app.support.AuthSession
import androidx.lifecycle.lifecycleScope
import com.telvazo.android.data.models.followperformer.FollowData
import kotlinx.coroutines.launch

internal fun unfollowStreamerAction(
    fragment: RecordedEventHeaderFragment2,
    callback: (FollowData) -> Unit
) {
    val isLoggedIn = AuthSession.isLoggedIn()
    if (isLoggedIn) {
        fragment.lifecycleScope.launch { unfollowStreamerBlock(fragment, callback) }
    } else {
        // The callback is never invoked on this path.
        fragment.fragment.launchAuthentication("follow")
    }
}
