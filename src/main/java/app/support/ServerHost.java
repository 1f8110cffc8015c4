/*
 * Socket wrapper that also emits data and reports the AndroidAsync server it runs on.
 */
package app.support;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.DataEmitter;

public interface ServerHost extends DataEmitter, SocketWrapper {

    @Override
    AsyncServer getServer();
}
