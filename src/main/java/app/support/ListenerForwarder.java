/*
 * Forwards dispatch to the owner's current writeCallback, reading it on each call so later
 * replacements take effect. Nothing happens while it is null.
 */
package app.support;

public final class ListenerForwarder implements WriteCallback {
    public final SslDefaults owner;

    public ListenerForwarder(SslDefaults sslDefaults) {
        this.owner = sslDefaults;
    }

    @Override
    public final void dispatch() {
        WriteCallback writeCallback = this.owner.writeCallback;
        if (writeCallback != null) {
            writeCallback.dispatch();
        }
    }
}
