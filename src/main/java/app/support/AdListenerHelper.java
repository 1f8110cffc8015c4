/*
 * Holds one deprecated static method, reportError, whose body does nothing.
 */
package app.support;

import com.brightcove.player.ads.AdPlayer;

public final class AdListenerHelper<T> {
    @Deprecated
    public static void reportError(AdPlayer.Listener listener, Exception exception) {
    }
}
