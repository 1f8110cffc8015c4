/*
 * Adapts the platform MediaDrm key status callback to an ExoMediaDrm listener by passing the drm
 * wrapper, the listener and every callback argument to FrameworkMediaDrm.a.
 */
package app.support;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.List;

public final class DrmKeyStatusListener implements MediaDrm.OnKeyStatusChangeListener
    {
        public final FrameworkMediaDrm drm;
        public final ExoMediaDrm.OnKeyStatusChangeListener listener;

        public DrmKeyStatusListener(FrameworkMediaDrm drm, ExoMediaDrm.OnKeyStatusChangeListener listener){
            this.drm = drm;
            this.listener = listener;
        }

        @Override
        public final void onKeyStatusChange(MediaDrm md, byte[] sessionId, List keyInformation, boolean hasNewUsableKey) {
            // The platform MediaDrm argument is passed along as well as the stored wrapper.
            FrameworkMediaDrm.a(this.drm, this.listener, md, sessionId, keyInformation, hasNewUsableKey);
        }
    }
