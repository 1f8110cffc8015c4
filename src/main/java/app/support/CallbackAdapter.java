/*
 * Implements SslDefaults.Callback with no methods of its own and keeps the given ErrorCallback in
 * a public field.
 */
package app.support;

public final class CallbackAdapter implements SslDefaults.Callback {
    public final ErrorCallback mReporter;

    public CallbackAdapter(ErrorCallback reporter) {
        this.mReporter = reporter;
    }

}
