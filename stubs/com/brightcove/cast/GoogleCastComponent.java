// Stand-in for the Brightcove cast plugin (not served).
package com.brightcove.cast;

import android.content.Context;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Follows the Cast session and reports "castSessionStarted" / "castSessionEnded" on the emitter;
 * loads media on the receiver. Without Cast (no CastContext) no session is ever available.
 */
public class GoogleCastComponent {
    private final EventEmitter eventEmitter;
    private final CastContext castContext;

    public GoogleCastComponent(EventEmitter eventEmitter, Context context) {
        this.eventEmitter = eventEmitter;
        CastContext shared;
        try {
            shared = CastContext.getSharedInstance(context);
        } catch (RuntimeException e) {
            shared = null;
        }
        this.castContext = shared;
        if (castContext != null) {
            castContext.getSessionManager().addSessionManagerListener(new SessionListener(), CastSession.class);
        }
    }

    public boolean isSessionAvailable() {
        CastSession session = currentSession();
        return session != null && session.isConnected();
    }

    public void loadMediaInfo(MediaInfo mediaInfo, int positionMs) {
        RemoteMediaClient client = remoteMediaClient();
        if (client != null) {
            client.load(mediaInfo, new MediaLoadOptions.Builder().setAutoplay(true).setPlayPosition(positionMs).build());
        }
    }

    /** Stopping or finishing local playback stops the receiver too. */
    public static void b(GoogleCastComponent component, Event event) {
        if (EventType.DID_STOP.equals(event.type) || EventType.COMPLETED.equals(event.type)) {
            RemoteMediaClient client = component.remoteMediaClient();
            if (client != null) {
                client.stop();
            }
        }
    }

    private CastSession currentSession() {
        return castContext != null ? castContext.getSessionManager().getCurrentCastSession() : null;
    }

    private RemoteMediaClient remoteMediaClient() {
        CastSession session = currentSession();
        return session != null ? session.getRemoteMediaClient() : null;
    }

    private final class SessionListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            eventEmitter.emit("castSessionStarted");
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            eventEmitter.emit("castSessionStarted");
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            eventEmitter.emit("castSessionEnded");
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
        }
    }
}
