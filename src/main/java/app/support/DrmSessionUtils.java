/*
 * Supplies no-op defaults for a DrmSessionManager: preparing and releasing do nothing, and
 * acquiring a session yields the empty reference, so playback proceeds as if no DRM session were
 * needed.
 */
package app.support;

import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;

// Default implementations of the optional DrmSessionManager hooks.
public final class DrmSessionUtils {
    static {
        DrmSessionManager unsupportedManager = DrmSessionManager.DRM_UNSUPPORTED;
    }

    @Deprecated
    public static DrmSessionManager getUnsupportedManager() {
        return DrmSessionManager.DRM_UNSUPPORTED;
    }

    // Nothing to prepare by default.
    public static void prepare(DrmSessionManager drmSessionManager) {
    }

    // Nothing to release by default.
    public static void release(DrmSessionManager drmSessionManager) {
    }

    /**
     * Every argument is ignored; the same EMPTY reference comes back for any format or looper.
     */
    public static DrmSessionManager.DrmSessionReference acquireSession(DrmSessionManager drmSessionManager, Looper looper, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }
}
