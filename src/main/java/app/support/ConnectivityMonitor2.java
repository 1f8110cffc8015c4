/*
 * Tracks whether the device has an active network and restarts pending requests when a
 * connectivity broadcast shows the network coming back. onStart registers the receiver and records
 * the current state, and onStop unregisters it. The registered flag keeps these calls paired, so
 * repeated starts or stops do nothing extra. The connected field is shared between the lifecycle
 * methods and the receiver callback, which compares each new reading against it.
 */
package app.support;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public final class ConnectivityMonitor2 implements ContentSource2 {
    public final Context context;

    public boolean connected;

    public final ContentSource2.ContentListener listener;

    public boolean registered;

    public final BroadcastReceiver receiver;

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
        Context context = this.context;
        // The state is refreshed before registering, so the first broadcast compares against a
        // current value rather than a stale one.
        if (!this.registered) {
            this.connected = isConnected(context);
            try {
                context.registerReceiver(
                        this.receiver,
                        new IntentFilter(
                                "android.net.conn.CONNECTIVITY_CHANGE"
                        )
                );

                this.registered = true;
            } catch (SecurityException unused) {
                if (Log.isLoggable(
                        "ConnectivityMonitor",
                        5
                )) {
                }
            }
        }
    }

    @Override
    public final void onStop() {
        Context context = this.context;
        if (this.registered) {
            context.unregisterReceiver(this.receiver);
            this.registered = false;
        }
    }

    public ConnectivityMonitor2(Context context, RequestManager.ConnectivityListener connectivityListener) {
        // The receiver is registered on the application context rather than on the context the
        // caller passed in.
        this.context = context.getApplicationContext();
        this.listener = connectivityListener;
        this.receiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                boolean connectedState = ConnectivityMonitor2.this.connected;
                ConnectivityMonitor2 monitor = ConnectivityMonitor2.this;
                monitor.connected =
                        ConnectivityMonitor2.isConnected(context);
                // Only a change matters: a broadcast that finds the same state as before, such as
                // connected staying true, does nothing.
                if (connectedState != monitor.connected) {
                    if (Log.isLoggable(
                            "ConnectivityMonitor",
                            3
                    )) {
                        connectedState =
                                ConnectivityMonitor2.this.connected;
                    }
                    ContentSource2.ContentListener listener =
                            ConnectivityMonitor2.this.listener;
                    connectedState =
                            ConnectivityMonitor2.this.connected;
                    // The constructor only accepts a RequestManager.ConnectivityListener, so this
                    // cast holds for the stored listener.
                    RequestManager.ConnectivityListener requestListener = (RequestManager.ConnectivityListener)
                            listener;
                    // Only a change to connected restarts requests, under the listener's outer
                    // lock; losing the network triggers nothing.
                    if (connectedState) {
                        synchronized (requestListener.outer) {
                            requestListener.requestTracker.restartRequests();
                        }
                    }
                }
            }
        };
    }

    @SuppressLint({"MissingPermission"})
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService("connectivity");

        FormattingKt.checkNotNull(connectivityManager);
        NetworkInfo networkInfo;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (RuntimeException e) {
            if (Log.isLoggable(
                    "ConnectivityMonitor",
                    5
            )) {
            }
            // If the query throws, the device is reported as connected, so a failing lookup does
            // not hold requests back.
            return true;
        }
        // No active network info counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
