package com.telvazo.android;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import androidx.mediarouter.media.MediaRouteSelector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for Google Play services' cast framework (a device service: the real CastContext loads its
 * module from Play services, which the test host does not have). It is a device with no cast receiver
 * in reach: the state stays "no devices", no session ever starts, so no listener is ever called.
 * Only the members the app's code calls.
 */
@Implements(CastContext.class)
public class ShadowCastContext {
    private static CastContext instance;
    private final SessionManager sessionManager = Shadow.newInstanceOf(SessionManager.class);

    @Implementation
    public static CastContext getSharedInstance(Context context) {
        if (instance == null) {
            instance = Shadow.newInstanceOf(CastContext.class);
        }
        return instance;
    }

    @Resetter
    public static void reset() {
        instance = null;
    }

    @Implementation
    protected int getCastState() {
        return CastState.NO_DEVICES_AVAILABLE;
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
        @Implementation
        protected Session getCurrentSession() {
            return null;
        }

        @Implementation
        protected CastSession getCurrentCastSession() {
            return null;
        }

        @Implementation
        protected void endCurrentSession(boolean stopCasting) {
        }

        @Implementation
        protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        }

        @Implementation
        protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        }
    }
}
