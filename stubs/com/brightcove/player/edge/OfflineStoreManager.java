// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.edge;

import com.brightcove.player.store.DownloadRequestSet;

import java.util.HashMap;
import java.util.Map;

/** Keeps the download request set of each download by its id. */
public class OfflineStoreManager {
    private static final Map<Long, DownloadRequestSet> REQUEST_SETS = new HashMap<>();

    private static DownloadRequestSet find(Long id) {
        synchronized (REQUEST_SETS) {
            DownloadRequestSet set = REQUEST_SETS.get(id);
            if (set == null) {
                set = new DownloadRequestSet();
                REQUEST_SETS.put(id, set);
            }
            return set;
        }
    }

    public static Object b(Object store, Long id) {
        return find(id);
    }

    public static Object h(Object store, Long id) {
        return find(id);
    }
}
