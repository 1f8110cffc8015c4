/*
 * Supplier whose get result depends on kind. A kind of 0 returns the result of
 * DefaultPlaybackSessionManager.a(), and any other kind returns a new ReentrantReadWriteLock.
 */
package app.support;

import com.google.android.exoplayer2.analytics.DefaultPlaybackSessionManager;
import com.google.common.base.Supplier;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class AnalyticsLockSupplier implements Supplier {
    public final int kind;

    public AnalyticsLockSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return DefaultPlaybackSessionManager.a();
            default:
                // Each call creates a separate lock, so callers that must share one lock have to
                // keep the first instance.
                return new ReentrantReadWriteLock();
        }
    }
}
