/*
 * Registers a routing-change listener on an AudioRecord without supplying a Handler for its
 * callbacks.
 */
package app.support;

import android.media.AudioRecord;
import android.media.AudioRouting;

public final class AudioRoutingHelper {

    public static void addRoutingListener(AudioRecord audioRecord, final AudioRouting.OnRoutingChangedListener listener) {
        audioRecord.addOnRoutingChangedListener(listener, null);
    }
}
