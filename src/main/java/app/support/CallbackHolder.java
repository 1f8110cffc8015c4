/*
 * Keeps one trusted web activity callback in a final field so it can be passed around as a single
 * object.
 */
package app.support;

import android.support.customtabs.trusted.ITrustedWebActivityCallback;

public final class CallbackHolder {
    public final ITrustedWebActivityCallback callback;

    public CallbackHolder(ITrustedWebActivityCallback iTrustedWebActivityCallback) {
        this.callback = iTrustedWebActivityCallback;
    }
}
