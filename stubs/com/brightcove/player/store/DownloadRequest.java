// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.store;

/** A stored download request: the download manager id of one file. */
public class DownloadRequest {
    public long downloadId;
}
