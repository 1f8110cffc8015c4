/*
 * Refreshes the downloads list in HomeDownloadsFragment2 whenever the Brightcove
 * ConnectivityMonitor reports a change in connectivity.
 */
package app.support;

import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.brightcove.player.network.ConnectivityMonitor;
import com.telvazo.android.downloads.view.HomeDownloadsFragment2;

public final class DownloadsConnectivityListener implements ConnectivityMonitor.Listener {
    public DownloadsConnectivityListener(HomeDownloadsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConnectivityChanged(boolean connected, NetworkInfo info) {
        // The adapter is looked up on each change because it may be absent before the list is
        // built. In that case nothing happens.
        RecyclerView.Adapter adapter = this.fragment.getDownloadsAdapter();
        if (adapter != null) {
            // The whole list is rebound whether the device went online or offline. The connected
            // flag and NetworkInfo are not read.
            adapter.notifyDataSetChanged();
        }
    }

    public final HomeDownloadsFragment2 fragment;
}
