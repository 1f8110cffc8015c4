// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.edge;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.brightcove.player.data.Optional;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.offline.MediaDownloadable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the downloads of this catalog (the app graph holds one) by video id and reports them to the
 * download listeners on the main thread. A download is recorded as complete at once; no media is
 * fetched. With mobile downloads not allowed and no Wi-Fi, a download waits (pending) until it is
 * resumed on Wi-Fi or with mobile downloads allowed.
 */
public abstract class AbstractOfflineCatalog extends Catalog implements MediaDownloadable {
    private final Map<String, Video> VIDEOS = new LinkedHashMap<>();
    private final Map<String, DownloadStatus> STATUSES = new LinkedHashMap<>();

    protected final Context context;
    private final List<DownloadEventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bundle configurationBundle;
    private boolean mobileDownloadAllowed = true;

    protected AbstractOfflineCatalog(Context context, EventEmitter eventEmitter, String accountId, String policyKey) {
        super(eventEmitter, accountId, policyKey);
        this.context = context;
    }

    public void addDownloadEventListener(DownloadEventListener listener) {
        listeners.add(listener);
    }

    public void setMobileDownloadAllowed(boolean allowed) {
        mobileDownloadAllowed = allowed;
    }

    @Override
    public void setConfigurationBundle(Bundle bundle) {
        configurationBundle = bundle;
    }

    /** Answers with the tracks that can be chosen; this stand-in offers none. */
    public void getMediaFormatTracksAvailable(Video video, final MediaFormatListener listener) {
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("AUDIO_LANGUAGES", new ArrayList<Parcelable>());
        bundle.putStringArrayList("AUDIO_LANGUAGE_ROLES", new ArrayList<String>());
        bundle.putParcelableArrayList("CAPTIONS", new ArrayList<Parcelable>());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(AbstractOfflineCatalog.this, bundle);
            }
        });
    }

    /** True when mobile downloads are not allowed and the active network is not Wi-Fi. */
    @SuppressWarnings("deprecation")
    private boolean waitsForWifi() {
        android.net.NetworkInfo network = ((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return !mobileDownloadAllowed && (network == null || network.getType() != android.net.ConnectivityManager.TYPE_WIFI);
    }

    public void downloadVideo(final Video video) {
        final boolean waits = waitsForWifi();
        final DownloadStatus status = new DownloadStatus(waits ? DownloadStatus.STATUS_PENDING : DownloadStatus.STATUS_COMPLETE, 0, 0, 0);
        synchronized (VIDEOS) {
            if (VIDEOS.containsKey(video.getId())) {
                throw new IllegalStateException("Video already downloaded: " + video.getId());
            }
            VIDEOS.put(video.getId(), video);
            STATUSES.put(video.getId(), status);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadEventListener listener : listeners) {
                    listener.onDownloadRequested(video);
                    if (waits) continue;
                    listener.onDownloadStarted(video, 0, Collections.<String, Serializable>emptyMap());
                    listener.onDownloadCompleted(video, status);
                }
            }
        });
    }

    public void resumeVideoDownload(final Video video) {
        final DownloadStatus status = new DownloadStatus(DownloadStatus.STATUS_COMPLETE, 0, 0, 0);
        synchronized (VIDEOS) {
            if (!VIDEOS.containsKey(video.getId()) || waitsForWifi()) {
                return;
            }
            STATUSES.put(video.getId(), status);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadEventListener listener : listeners) {
                    listener.onDownloadCompleted(video, status);
                }
            }
        });
    }

    public void cancelVideoDownload(final Video video) {
        synchronized (VIDEOS) {
            if (VIDEOS.remove(video.getId()) == null) {
                return;
            }
            STATUSES.remove(video.getId());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadEventListener listener : listeners) {
                    listener.onDownloadCanceled(video);
                }
            }
        });
    }

    public List<Video> findAllQueuedVideoDownload() {
        synchronized (VIDEOS) {
            return new ArrayList<>(VIDEOS.values());
        }
    }

    public List<Video> findAllVideoDownload(int statusCode) {
        List<Video> found = new ArrayList<>();
        synchronized (VIDEOS) {
            for (Map.Entry<String, Video> entry : VIDEOS.entrySet()) {
                if (STATUSES.get(entry.getKey()).getCode() == statusCode) {
                    found.add(entry.getValue());
                }
            }
        }
        return found;
    }

    /**
     * Grants a rental license at once: the video keeps the expiry date, and the listener hears
     * "odrmLicenseAcquired" (with the video) on the main thread. No license server is asked.
     */
    public void requestRentalLicense(final Video video, Date expiryDate, long playDuration, final EventListener listener) {
        video.getProperties().put("license_expiry_date", expiryDate);
        final Map<String, Object> properties = new LinkedHashMap<>();
        properties.put("video", video);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.processEvent(new Event("odrmLicenseAcquired", properties));
            }
        });
    }

    public DownloadStatus getVideoDownloadStatus(Video video) {
        synchronized (VIDEOS) {
            DownloadStatus status = STATUSES.get(video.getId());
            return status != null ? status : new DownloadStatus(DownloadStatus.STATUS_NOT_QUEUED, 0, 0, 0);
        }
    }

    public void getVideoDownloadStatus(Video video, final OfflineCallback<DownloadStatus> callback) {
        final DownloadStatus status = getVideoDownloadStatus(video);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(status);
            }
        });
    }

    private Video findDownloadedVideo(String key, String field) {
        synchronized (VIDEOS) {
            for (Video video : VIDEOS.values()) {
                if (key != null && key.equals(video.getProperties().get(field))) {
                    return video;
                }
            }
        }
        return null;
    }

    /** The value held, or null. */
    public static Object a(Optional optional) {
        return optional.isPresent() ? optional.get() : null;
    }

    public static Object n(Optional optional) {
        return optional.isPresent() ? optional.get() : null;
    }

    public static Object c(AbstractOfflineCatalog catalog, Video video) {
        return catalog.getVideoDownloadStatus(video);
    }

    /** The downloaded video with this id, if any. */
    public static Object d(AbstractOfflineCatalog catalog, String videoId) {
        return Optional.ofNullable(catalog.findDownloadedVideo(videoId, "id"));
    }

    /** The downloaded video with this reference id, if any. */
    public static Object i(AbstractOfflineCatalog catalog, String referenceId) {
        return Optional.ofNullable(catalog.findDownloadedVideo(referenceId, "reference_id"));
    }
}
