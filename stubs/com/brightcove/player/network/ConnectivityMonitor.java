// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.network;

import android.net.NetworkInfo;

public class ConnectivityMonitor {
    public interface Listener {
        void onConnectivityChanged(boolean connected, NetworkInfo info);
    }
}
