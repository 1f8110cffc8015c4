/*
 * Wraps the fragment's events fetch as a suspending action that coroutines can call.
 */
package com.telvazo.live.legacy.features.profile

class ReloadEventsAction(
    private val fragment: StreamerProfileFragment
) {
    suspend fun run() {
        fragment.getStreamerAllEvents()
    }
}
