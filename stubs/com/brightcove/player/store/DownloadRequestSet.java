// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.store;

import java.util.LinkedHashSet;
import java.util.Set;

/** The stored download requests of one video. */
public class DownloadRequestSet {
    public final Set<DownloadRequest> downloadRequests = new LinkedHashSet<>();
}
