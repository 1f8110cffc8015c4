// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.drm;

public class DrmException extends Exception {
    public DrmException(String message) {
        super(message);
    }
}
