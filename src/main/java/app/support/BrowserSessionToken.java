/*
 * Identifies a Custom Tabs session by a callback, a pending intent, or both. Equality and hashing
 * use the pending intent when there is one and fall back to the callback's binder. As a result,
 * two tokens with equal pending intents are equal whatever their callbacks are.
 */
package app.support;

import android.app.PendingIntent;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsCallback;

public final class BrowserSessionToken {
    public final ICustomTabsCallback callback;
    public final PendingIntent sessionIntent;

    public BrowserSessionToken(ICustomTabsCallback iCustomTabsCallback, PendingIntent pendingIntent) {
        // At least one of the two must be non-null; passing both as null throws.
        if (iCustomTabsCallback != null || pendingIntent != null) {
            this.callback = iCustomTabsCallback;
            this.sessionIntent = pendingIntent;
            return;
        }
        throw new IllegalStateException("CustomTabsSessionToken must have either a session id or a callback (or both).");
    }

    public final IBinder getCallbackBinder() {
        if (this.callback != null) {
            return this.callback.asBinder();
        }
        throw new IllegalStateException("CustomTabSessionToken must have valid binder or pending session");
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BrowserSessionToken)) {
            return false;
        }
        BrowserSessionToken sessionToken = (BrowserSessionToken) obj;
        // A token with a pending intent never equals one without.
        if ((this.sessionIntent == null) != (sessionToken.sessionIntent == null)) {
            return false;
        }
        if (this.sessionIntent != null) {
            return this.sessionIntent.equals(sessionToken.sessionIntent);
        }
        // Neither token has a pending intent here, so the constructor guarantees both have
        // callbacks and getCallbackBinder does not throw.
        return getCallbackBinder().equals(sessionToken.getCallbackBinder());
    }

    @Override
    public final int hashCode() {
        if (this.sessionIntent != null) {
            return this.sessionIntent.hashCode();
        }
        return getCallbackBinder().hashCode();
    }
}
