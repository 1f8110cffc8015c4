package com.telvazo.live.legacy.features.livestream

import app.support.RemoteParticipant

/**
 * Layout type and role are matched exactly and case-sensitively; any other spelling yields an
 * empty list.
 */
class FloatingLayoutRemoteListFilter : suspend (List<RemoteParticipant>, String) -> List<RemoteParticipant> {
    override suspend fun invoke(participants: List<RemoteParticipant>, layoutType: String): List<RemoteParticipant> {
        // The floating layout only shows co-hosts; other layouts get none here
        return if (layoutType == "floating_layout") {
            participants.filter { it.user.role == "co-host" }
        } else {
            emptyList()
        }
    }
}
