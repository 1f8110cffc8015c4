/*
 * Receives response lines one at a time. The first line is kept as the status line and later
 * non-empty lines go into a Headers object. The blank line that ends the headers triggers parsing
 * of the status line into protocol, code and message on client.callback. It then signals
 * completion and attaches a body chosen by the status code. Any exception is reported through the
 * same listener.
 */
package app.support;

import android.text.TextUtils;

import com.koushikdutta.async.http.Headers;
import com.koushikdutta.async.http.Protocol;

import java.io.IOException;

/**
 * HTTP/1.1 header parsing.
 */
public final class HttpHeaderParser implements LineAssembler.LineListener {
    public final TransactionState.ActiveState client;

    /**
     * Accumulates header lines until the blank line that ends the header block.
     */
    public Headers headers;

    public HttpHeaderParser(TransactionState.FailedState client) {
        this.client = client;
        headers = new Headers();
    }

    /**
     * Null until the first line arrives. The first trimmed line is always taken as the status
     * line.
     */
    public String statusLine;
    @Override
    public final void onLine(String line) {
        try {
            line = line.trim();
            if (statusLine == null) {
                statusLine = line;
            } else {
                // A non-empty line is a header and is handed to headers.b. An empty line falls
                // through to status parsing.
                if (!TextUtils.isEmpty(line)) {
                    headers.b(line);
                    return;
                }

                // The limit of 3 keeps spaces in the reason phrase: "HTTP/1.1 404 Not Found" gives
                // protocol HTTP/1.1, code 404 and message Not Found.
                String[] parts = statusLine.split(" ", 3);
                // Fewer than two parts means there is no status code. The exception is caught
                // below and passed to onComplete.
                if (parts.length < 2) throw new Exception(new IOException("Not HTTP"));
                client.callback.headers = headers;
                String protocol = client.callback.protocol = parts[0];
                // A non-numeric code throws NumberFormatException, which is also reported through
                // onComplete.
                client.callback.code = Integer.parseInt(parts[1]);
                client.callback.message = parts.length == 3 ? parts[2] : "";

                // Completion is reported before any body is attached. With no socket, the method
                // returns without setting a body.
                client.listener.onComplete(null);
                ServerHost exchangeSocket = client.callback.socket2;
                if (exchangeSocket == null)
                    return;

                client.owner.getClass();

                final int code = client.callback.code;
                ImageSource2 n;
                // Under HTTP, 1xx, 204 and 304 responses have no body, so these get an empty body.
                // A 200 response reads its body from the socket with the parsed headers.
                if ((code >= 100 && code <= 199) || code == 204 || code == 304) {
                    n = HttpBodyFactory.Empty.create(exchangeSocket.getServer(), null);
                } else {
                    Protocol.get(protocol);
                    n = HttpBodyFactory.forSocket(exchangeSocket, headers);
                }

                client.callback.setBody(n);
            }
        } catch (Exception e) {
            client.listener.onComplete(e);
        }
    }
}
