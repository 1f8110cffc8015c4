/*
 * Supplies a DRM session manager per media item by handing the stored manager and the item to one
 * of two static factory methods chosen by type. Type 0 uses ProgressiveMediaSource.Factory.c, and
 * any other value uses SsMediaSource.Factory.a.
 */
package app.support;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;

public final class DrmProvider implements DrmSessionManagerProvider {
    public final int type;
    public final DrmSessionManager manager;

    public DrmProvider(DrmSessionManager manager, int type) {
        this.type = type;
        this.manager = manager;
    }

    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        switch (this.type) {
            case 0:
                return ProgressiveMediaSource.Factory.c(this.manager, mediaItem);
            default:
                return SsMediaSource.Factory.a(this.manager, mediaItem);
        }
    }
}
