/*
 * Turns the end of a connection into a failure of its response, wrapping the cause in a
 * ConnectionClosedException that says whether headers had arrived yet.
 */
package app.support;

import com.koushikdutta.async.http.ConnectionClosedException;

public final class ConnectionCloseCallback implements Cancellable3 {
    public final ResponseBase response;

    public ConnectionCloseCallback(ResponseBase responseBase) {
        this.response = responseBase;
    }

    @Override
    public final void onCompleted(final Exception exc) {
        if (this.response.headers == null) {
            this.response.fail(new ConnectionClosedException("connection closed before headers received.", exc));
        } else if (exc == null || this.response.failed) {
            this.response.fail(exc);
        } else {
            this.response.fail(new ConnectionClosedException("connection closed before response completed.", exc));
        }
    }
}
