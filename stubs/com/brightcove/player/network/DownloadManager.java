// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.network;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the status of each enqueued download request by id; it moves no bytes. */
public class DownloadManager {
    /** One file to download. */
    public static class Request {
        public final String url;

        public Request(String url) {
            this.url = url;
        }
    }

    private final Map<Long, DownloadStatus> statuses = new LinkedHashMap<>();
    private long nextId = 1;

    public synchronized long enqueue(Request request) {
        long id = nextId++;
        statuses.put(id, new DownloadStatus(DownloadStatus.STATUS_PENDING, 0, -1, 0));
        return id;
    }

    /** The status of a request, or null for an unknown id. */
    public static Object b(DownloadManager manager, Long id) {
        synchronized (manager) {
            return manager.statuses.get(id);
        }
    }

    /** Cancels a request. */
    public static void e(DownloadManager manager, Long id) {
        synchronized (manager) {
            manager.statuses.remove(id);
        }
    }

    /** Drops every finished request. */
    public static void f(DownloadManager manager) {
        synchronized (manager) {
            for (java.util.Iterator<DownloadStatus> it = manager.statuses.values().iterator(); it.hasNext(); ) {
                int code = it.next().getCode();
                if (code == DownloadStatus.STATUS_COMPLETE || code == DownloadStatus.STATUS_FAILED) {
                    it.remove();
                }
            }
        }
    }
}
