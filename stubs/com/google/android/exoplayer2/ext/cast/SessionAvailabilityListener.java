// Stand-in for ExoPlayer extension-cast 2.14.2 (not served).
package com.google.android.exoplayer2.ext.cast;

/** Told when a Cast session becomes available or goes away. */
public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
