/*
 * Gives access to an Android IBinder and offers a disconnect operation, both left to implementers.
 */
package app.support;

import android.os.IBinder;

public interface BinderHolder {
    IBinder getBinder();

    void disconnect();
}
