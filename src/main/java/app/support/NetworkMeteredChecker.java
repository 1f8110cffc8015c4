/*
 * Reports whether the active network is metered by asking the given ConnectivityManager, which
 * must not be null.
 */
package app.support;

import android.net.ConnectivityManager;

public final class NetworkMeteredChecker {
    public static boolean isMetered(ConnectivityManager manager) {
        return manager.isActiveNetworkMetered();
    }
}
