package app.support;

import com.koushikdutta.async.AsyncServer;

public interface ServerHost extends BaseListener, SocketWrapper {

    /**
     * Narrows the inherited getServer to return an AsyncServer.
     */
    @Override
    AsyncServer getServer();
}
