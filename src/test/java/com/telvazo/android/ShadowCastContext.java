package com.telvazo.android;

import android.content.Context;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzas;
import com.google.android.gms.common.api.PendingResult;

import androidx.mediarouter.media.MediaRouteSelector;

import org.json.JSONObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' cast framework (a device service: the real CastContext loads its
 * module from Play services, which the test host does not have). It is a device with no cast receiver
 * in reach: the state stays "no devices", no session ever starts, so no listener is ever called;
 * unless a test connects a TV ({@link #tv}): then the state is "connected" and its session is current
 * ({@link #connect} also tells the session manager's listeners that it started or ended).
 * Only the members the app's code calls.
 */
@Implements(CastContext.class)
public class ShadowCastContext {
    private static CastContext instance;
    /** The connected TV's session, set by a test that casts (and cleared by it). */
    public static Tv tv;

    /** A TV's connected cast session (the receiver is a device: only what the app calls); its media client records what it is asked to load. */
    public static class Tv extends CastSession {
        public MediaInfo loaded;
        private final RemoteMediaClient client = new RemoteMediaClient(new zzas(null)) {
            @Override
            public PendingResult<MediaChannelResult> load(MediaInfo mediaInfo, MediaLoadOptions options) {
                loaded = mediaInfo;
                return null;
            }

            @Override
            public PendingResult<MediaChannelResult> queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, long playPosition, JSONObject customData) {
                loaded = items[startIndex].getMedia();
                return null;
            }
        };

        public Tv(Context context) {
            super(context, "cast", "tv-session", new CastOptions.Builder().build(), null, null);
        }

        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public RemoteMediaClient getRemoteMediaClient() {
            return client;
        }

        @Override
        public CastDevice getCastDevice() {
            try {
                java.lang.reflect.Constructor<?> c = CastDevice.class.getDeclaredConstructors()[0];
                c.setAccessible(true);
                return (CastDevice) c.newInstance("tv-1", "", "Living room", "TV", "1", 8009, null, 0, 0, null, null, 0, null, null, null, false, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
    private final SessionManager sessionManager = Shadow.newInstanceOf(SessionManager.class);

    @Implementation
    public static CastContext getSharedInstance(Context context) {
        if (instance == null) {
            instance = Shadow.newInstanceOf(CastContext.class);
        }
        return instance;
    }

    /** A TV's session starts (or, with null, the connected one ends): the session manager's listeners are told, as the framework tells them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void connect(Tv session) {
        CastSession ended = tv;
        tv = session;
        ShadowSessionManager manager = Shadow.extract(getSharedInstance(null).getSessionManager());
        for (SessionManagerListener listener : new ArrayList<>(manager.listeners)) {
            if (session != null) listener.onSessionStarted(session, "tv-session"); else listener.onSessionEnded(ended, 0);
        }
    }

    @Resetter
    public static void reset() {
        instance = null;
    }

    @Implementation
    protected int getCastState() {
        return tv != null ? CastState.CONNECTED : CastState.NO_DEVICES_AVAILABLE;
    }

    @Implementation
    protected CastOptions getCastOptions() {
        return new CastOptions.Builder().build();
    }

    @Implementation
    protected MediaRouteSelector getMergedSelector() {
        return MediaRouteSelector.EMPTY;
    }

    @Implementation
    protected SessionManager getSessionManager() {
        return sessionManager;
    }

    @Implementation
    protected void addCastStateListener(CastStateListener listener) {
    }

    @Implementation
    protected void removeCastStateListener(CastStateListener listener) {
    }

    @Implements(SessionManager.class)
    public static class ShadowSessionManager {
        private final List<SessionManagerListener<?>> listeners = new ArrayList<>();

        @Implementation
        protected Session getCurrentSession() {
            return null;
        }

        @Implementation
        protected CastSession getCurrentCastSession() {
            return tv;
        }

        @Implementation
        protected void endCurrentSession(boolean stopCasting) {
        }

        @Implementation
        protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
            listeners.add(listener);
        }

        @Implementation
        protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
            listeners.remove(listener);
        }

        @Implementation
        protected void addSessionManagerListener(SessionManagerListener<Session> listener) {
            listeners.add(listener);
        }

        @Implementation
        protected void removeSessionManagerListener(SessionManagerListener<Session> listener) {
            listeners.remove(listener);
        }
    }
}
