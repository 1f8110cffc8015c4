// Stand-in for MoEngage core (not served): a no-op that records nothing.
package com.moengage.core.internal.repository;

import com.moengage.core.internal.repository.local.LocalRepositoryImpl;
import com.moengage.core.internal.repository.remote.RemoteRepositoryImpl;
import java.util.List;

/**
 * setSessionId writes the shared holder getSessionIdHolder returns; getSettings gives null and
 * other methods do nothing.
 */
public final class CoreRepository {
    private final SessionIdHolder sessionIdHolder = new SessionIdHolder();

    public CoreRepository(RemoteRepositoryImpl remoteRepository, LocalRepositoryImpl localRepository, Object sdkInstance) {
    }

    public final void saveLogs(List<?> logs) {
    }

    /** No settings are stored here. */
    public final <T> T getSettings() {
        return null;
    }

    public final void setSessionId(String sessionId) {
        sessionIdHolder.value = sessionId;
    }

    public final SessionIdHolder getSessionIdHolder() {
        return sessionIdHolder;
    }

    public final void setEnabled(boolean enabled) {
    }

    public final void o() {
    }

    public static final class SessionIdHolder {
        public String value;
    }
}
