/*
 * Registers a listener on a MediaDrm for key expiration updates, passing a null Handler.
 */
package app.support;

import android.media.MediaDrm;

public final class MediaDrmUtils {
    public static void setExpirationListener(MediaDrm drm, final DrmExpirationListener listener) {
        drm.setOnExpirationUpdateListener(listener, null);
    }
}
