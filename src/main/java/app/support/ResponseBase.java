/*
 * Base for an HTTP response read from a socket: it keeps the status line parts, headers, the
 * request and the socket, and tears down the socket's callbacks on close or failure. The failed
 * flag set by fail lets ConnectionCloseCallback pass later errors on unwrapped. socket2 must be
 * set before close, fail or getServer runs, or they throw NullPointerException.
 */
package app.support;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.http.Headers;

public abstract class ResponseBase extends AsyncSocketSink {

    public String protocol;
    public int code;
    public String message;
    public Headers headers;
    public CacheKey2 request;
    public ServerHost socket2;
    public SocketWrapper body;
    /**
     * Built during field initialisation with this, so every response owns its own close callback.
     */
    public ConnectionCloseCallback closeCallback = new ConnectionCloseCallback(this);
    public boolean failed = false;

    public ResponseBase(CacheKey2 request) {
        this.request = request;
    }

    public abstract void onResponse(Exception exc);

    @Override
    public final void close() {
        super.close();
        this.socket2.setDataCallback(new DatabaseCloseCallback(this));
    }

    @Override
    public void fail(Exception exc) {
        super.fail(exc);
        // The data callback is swapped before the others are cleared, so any further incoming data
        // goes to a DatabaseCloseCallback.
        this.socket2.setDataCallback(new DatabaseCloseCallback(this));
        this.socket2.setWriteableCallback(null);
        this.socket2.setClosedCallback(null);
        this.socket2.setEndCallback(null);
        this.failed = true;
    }

    @Override
    public final String toString() {
        // Before headers arrive it falls back to the default object text; after, a status line
        // such as "HTTP/1.1 200 OK" is handed to the headers' e method.
        if (this.headers == null) {
            return super.toString();
        }
        Headers headers2 = this.headers;
        StringBuilder sb = new StringBuilder();
        sb.append(this.protocol);
        sb.append(" ");
        sb.append(this.code);
        sb.append(" ");
        sb.append(this.message);
        return headers2.e(sb.toString());
    }

    @Override
    public final AsyncServer getServer() {
        return this.socket2.getServer();
    }
}
