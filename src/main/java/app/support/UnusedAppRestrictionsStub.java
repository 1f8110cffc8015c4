/*
 * Binder stub for the AndroidX unused-app-restrictions backport service. It registers itself under
 * the service descriptor and answers transaction 1 by reading a callback binder and passing the
 * permission-revocation query to the backport service. It also answers the interface-descriptor
 * query, and hands any other code to Binder.
 */
package app.support;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService$a;

public abstract class UnusedAppRestrictionsStub extends Binder implements IInterface {
    public UnusedAppRestrictionsStub() {
        // attachInterface lets queryLocalInterface with this descriptor return this object
        // directly to callers in the same process.
        attachInterface(this, "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            RestrictionsCallback proxy;
            // enforceInterface throws SecurityException when the parcel was written for a
            // different descriptor.
            data.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            IBinder binder = data.readStrongBinder();
            if (binder == null) {
                proxy = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
                // A callback from the same process is used directly; a remote one is wrapped in a
                // proxy that talks over the binder.
                if (localInterface != null && localInterface instanceof RestrictionsCallback) {
                    proxy = (RestrictionsCallback) localInterface;
                } else {
                    proxy = new RestrictionsCallbackProxy(binder);
                }
            }
            // Only the backport service's own subclass can handle this call; any other subclass
            // fails this cast.
            UnusedAppRestrictionsBackportService$a impl = (UnusedAppRestrictionsBackportService$a) this;
            // A null callback binder skips the query, but the transaction still reports as
            // handled.
            if (proxy != null) {
                impl.this$0.isPermissionRevocationEnabled(new RevocationCallback(proxy));
            }
            return true;
        } else if (code != IBinder.INTERFACE_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        } else {
            reply.writeString("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            return true;
        }
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
