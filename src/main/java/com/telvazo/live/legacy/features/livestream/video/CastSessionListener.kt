/*
 * Relays cast session callbacks to the live stream fragment and ignores starting, start failure,
 * ending, resuming and resume failure. A resumed session shows the cast UI and marks casting
 * active, and a suspended one marks it inactive. An ended one clears the fragment's cast state and
 * service, then either restarts local playback at once or, if the fragment is not started, records
 * the end for later.
 */
package com.telvazo.live.legacy.features.livestream.video

import app.support.LogHub
import app.support.hide
import app.support.show
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener

class CastSessionListener(private val fragment: LiveStreamVideoFragment) : SessionManagerListener<Session> {
    override fun onSessionStarting(session: Session) = Unit

    override fun onSessionStarted(session: Session, sessionId: String) {
        fragment.onCastSessionStarted()
    }

    override fun onSessionStartFailed(session: Session, error: Int) = Unit

    override fun onSessionEnding(session: Session) = Unit

    override fun onSessionResumeFailed(session: Session, error: Int) = Unit

    override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
        fragment.binding.castRoot.show()
        fragment.setCastingActive(true)
    }

    override fun onSessionSuspended(session: Session, reason: Int) {
        fragment.setCastingActive(false)
    }

    override fun onSessionResuming(session: Session, sessionId: String) = Unit

    override fun onSessionEnded(session: Session, error: Int) {
        LogHub.e("CastService session ended")
        fragment.setCastingActive(false)
        fragment.castState.isActive = false
        fragment.castService = null
        // While the fragment is stopped its views are left alone; the end is only recorded in
        // pendingCastEnd.
        if (!fragment.isStarted) {
            fragment.pendingCastEnd = true
        } else {
            fragment.binding.castRoot.hide()
            fragment.restartLocalPlayback()
        }
    }

}
