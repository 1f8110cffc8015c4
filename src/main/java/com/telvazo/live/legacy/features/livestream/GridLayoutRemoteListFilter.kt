/*
 * Picks the remote participants to show by layout type: "grid_layout" keeps all of them, and any
 * other value keeps only host-role ones.
 */
package com.telvazo.live.legacy.features.livestream

import app.support.RemoteParticipant

class GridLayoutRemoteListFilter : suspend (List<RemoteParticipant>, String) -> List<RemoteParticipant> {
    override suspend fun invoke(participants: List<RemoteParticipant>, layoutType: String): List<RemoteParticipant> {
        // Outside the grid layout only the host is kept
        return if (layoutType != "grid_layout") {
            participants.filter { it.user.role == "host" }
        } else {
            // Returns the same list object, unfiltered and uncopied.
            participants
        }
    }
}
