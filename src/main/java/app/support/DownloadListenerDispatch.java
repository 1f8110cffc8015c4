/*
 * Static download-manager listener callbacks whose bodies are empty. Each one takes the listener,
 * the DownloadManager and that event's arguments. A listener can route any of its callbacks here
 * and have no effect.
 */
package app.support;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;

// Default listener callbacks; each one intentionally does nothing.
public final class DownloadListenerDispatch {
    public static void notifyDownloadChanged(DownloadManager.Listener listener, DownloadManager manager, Download download, Exception exception) {
    }

    public static void notifyDownloadRemoved(DownloadManager.Listener listener, DownloadManager manager, Download download) {
    }

    public static void notifyDownloadsPausedChanged(DownloadManager.Listener listener, DownloadManager manager, boolean downloadsPaused) {
    }

    public static void notifyIdle(DownloadManager.Listener listener, DownloadManager manager) {
    }

    public static void notifyInitialized(DownloadManager.Listener listener, DownloadManager manager) {
    }

    /**
     * notMetRequirements is an int that sits beside the Requirements object; like the other
     * arguments, it is ignored.
     */
    public static void notifyRequirementsStateChanged(DownloadManager.Listener listener, DownloadManager manager, Requirements requirements, int notMetRequirements) {
    }

    public static void notifyWaitingForRequirementsChanged(DownloadManager.Listener listener, DownloadManager manager, boolean waitingForRequirements) {
    }
}
