/*
 * One class that serves two callbacks, chosen by the constructor used. As a critical section it
 * runs the uploader's step for a transport context and an int. As a continuation it starts a
 * socket connection to a resolved address on the stored port. The shared fields are typed Object
 * and cast back in each method, so an instance works only in the role that matches its
 * constructor.
 */
package app.support;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Locale;

public final class SocketConnector implements SynchronizationGuard.CriticalSection, Continuation2 {

    /**
     * Holds either a SocketClient or an Uploader, depending on the constructor.
     */
    public final Object target;
    public final int port;
    /**
     * Holds either a transaction state node or a TransportContext, depending on the constructor.
     */
    public final Object session;

    public SocketConnector(SocketClient target, int port, TransactionState.StateNode session) {
        this.target = target;
        this.port = port;
        this.session = session;
    }

    public SocketConnector(Uploader target, TransportContext session, int port) {
        this.target = target;
        this.session = session;
        this.port = port;
    }

    @Override
    public final Object execute() {
        // Built with the socket constructor, this cast throws ClassCastException.
        final Uploader uploader = (Uploader) target;
        return Uploader.h(uploader, (TransportContext) this.session, port);
    }

    @Override
    public final TaskSource then(Object client) {
        final SocketClient socketClient = (SocketClient) this.target;
        int port = this.port;
        final TransactionState.StateNode stateNode = (TransactionState.StateNode) this.session;
        final InetAddress inetAddress = (InetAddress) client;
        socketClient.getClass();
        TaskSource taskSource = new TaskSource<>();
        // InetAddress.toString gives the host name and the literal IP joined by a slash. The host
        // part is empty when no name was resolved, and the port follows after a colon.
        final String hostNameAndPort = String.format(Locale.ENGLISH, "%s:%s", inetAddress, Integer.valueOf(port));
        stateNode.owner.log("attempting connection to " + hostNameAndPort);
        // The task goes to the connect listener and is returned to the caller right after connect
        // is called.
        socketClient.connection.channel.connect(new InetSocketAddress(inetAddress, port), new MultiListener(taskSource, 15));
        return taskSource;
    }
}
