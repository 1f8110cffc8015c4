/*
 * Abstraction over an async socket that exposes its AsyncServer, its open state and end(), and
 * lets callers register callbacks for close, incoming data and writability.
 */
package app.support;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.callback.WritableCallback;

public interface SocketWrapper {
    AsyncServer getServer();

    boolean isOpen();

    void setClosedCallback(CompletedCallback closedCallback);

    void setDataCallback(DataCallback dataCallback);

    void end();

    void setWriteCallback(WritableCallback writeCallback);
}
