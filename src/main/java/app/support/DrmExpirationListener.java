/*
 * Adapts the platform MediaDrm expiration callback to ExoPlayer's listener type by passing the drm
 * wrapper, the target listener and every callback argument to a static helper on
 * FrameworkMediaDrm.
 */
package app.support;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

public final class DrmExpirationListener implements MediaDrm.OnExpirationUpdateListener {
    public final FrameworkMediaDrm drm;
    public final ExoMediaDrm.OnExpirationUpdateListener listener;

    public DrmExpirationListener(FrameworkMediaDrm drm, ExoMediaDrm.OnExpirationUpdateListener listener) {
        this.drm = drm;
        this.listener = listener;
    }

    public void onExpirationUpdate(MediaDrm md, byte[] sessionId, long expiry) {
        FrameworkMediaDrm.d(drm, listener, md, sessionId, expiry);
    }
}
