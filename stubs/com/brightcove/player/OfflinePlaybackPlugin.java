// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player;

import android.util.Pair;

import com.brightcove.player.drm.DrmException;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;

import java.util.Date;

/** Offline licences. No DRM runs here: a video's licence lasts until its license_expiry_date. */
public final class OfflinePlaybackPlugin {
    private static final OfflinePlaybackPlugin INSTANCE = new OfflinePlaybackPlugin();

    private OfflinePlaybackPlugin() {
    }

    public static OfflinePlaybackPlugin getInstance() {
        return INSTANCE;
    }

    public LicenseManager createLicenseManager(Video video, Source source) {
        return new LicenseManager(video);
    }

    public static final class LicenseManager {
        private final Video video;

        LicenseManager(Video video) {
            this.video = video;
        }

        /**
         * Seconds left on the licence and for playback (the same here), or null when the video
         * holds no licence key.
         */
        public Pair<Long, Long> getRemainingLicenseDuration(byte[] licenseKey) throws DrmException {
            if (licenseKey == null) {
                return null;
            }
            Date expiry = video.getLicenseExpiryDate();
            if (expiry == null) {
                throw new DrmException("No licence expiry for " + video.getId());
            }
            long seconds = Math.max(0L, (expiry.getTime() - System.currentTimeMillis()) / 1000L);
            return new Pair<>(seconds, seconds);
        }

        public void releaseResources() {
        }
    }
}
