/*
 * Runnable that carries a body-decoding exception to a FailureCallback, so onFailure runs later on
 * whichever thread executes it.
 */
package app.support;

import com.koushikdutta.async.http.BodyDecoderException;

public final class FailureNotifier implements Runnable {
    public final FailureCallback callback;
    public final Exception exception;

    public FailureNotifier(FailureCallback callback, BodyDecoderException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public final void run() {
        this.callback.onFailure(this.exception);
    }
}
