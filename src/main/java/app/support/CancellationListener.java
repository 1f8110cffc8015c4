/*
 * On completion, passes the outcome into source, then completes completer with a null error if
 * source accepted it, or with a CancellationException if source rejected it.
 */
package app.support;

import com.koushikdutta.async.future.FutureCallback;

import java.util.concurrent.CancellationException;

public final class CancellationListener implements FutureCallback {
    public final AsyncFuture source;
    public final AsyncFuture completer;

    public CancellationListener(AsyncFuture source, AsyncFuture completer) {
        this.source = source;
        this.completer = completer;
    }

    @Override
    public final void onCompleted(Exception exc, Object obj) {
        this.completer.setResult(this.source.setResult(exc, obj, null) ? null : new CancellationException(), null, null);
    }
}
