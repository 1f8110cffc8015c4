/*
 * Exposes a Dagger AndroidInjector that performs member injection into BroadcastReceiver
 * instances.
 */
package app.support;

import android.content.BroadcastReceiver;

public interface BroadcastReceiverInjector {
    dagger.android.AndroidInjector<BroadcastReceiver> injector();
}
