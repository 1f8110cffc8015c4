package app.support;

import com.koushikdutta.async.AsyncServer;

/**
 * Socket operations: the owning server, open state, data, write and close callbacks, and ending
 * the connection.
 */
public interface SocketWrapper {
    AsyncServer getServer();

    boolean isOpen();

    void setClosedCallback(Cancellable3 closedCallback);

    void setDataCallback(DataReceiver dataCallback);

    void end();

    void setWriteCallback(WriteCallback writeCallback);
}
