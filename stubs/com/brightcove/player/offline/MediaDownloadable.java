// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.offline;

import android.os.Bundle;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadManager;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.store.DownloadRequest;
import com.brightcove.player.store.DownloadRequestSet;

import java.io.Serializable;
import java.util.Map;

/** Something that can download a video's media, with the tracks chosen in a configuration bundle. */
public interface MediaDownloadable {
    interface DownloadEventListener {
        void onDownloadRequested(Video video);

        void onDownloadStarted(Video video, long estimatedSize, Map<String, ? extends Serializable> mediaProperties);

        void onDownloadProgress(Video video, DownloadStatus status);

        void onDownloadPaused(Video video, DownloadStatus status);

        void onDownloadCompleted(Video video, DownloadStatus status);

        void onDownloadCanceled(Video video);

        void onDownloadDeleted(Video video);

        void onDownloadFailed(Video video, DownloadStatus status);
    }

    interface MediaFormatListener {
        /** bundle holds the "AUDIO_LANGUAGES", "AUDIO_LANGUAGE_ROLES" and "CAPTIONS" lists. */
        void onResult(MediaDownloadable downloadable, Bundle bundle);
    }

    void setConfigurationBundle(Bundle bundle);

    /** Enqueues the requests and records each in the set. */
    static void a(MediaDownloadable downloadable, DownloadManager.Request[] requests, DownloadRequestSet requestSet) {
        DownloadManager manager = new DownloadManager();
        for (DownloadManager.Request request : requests) {
            DownloadRequest stored = new DownloadRequest();
            stored.downloadId = manager.enqueue(request);
            requestSet.downloadRequests.add(stored);
        }
    }
}
