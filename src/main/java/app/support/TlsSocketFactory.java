/*
 * Each createSocket overload gets its socket from the delegate and passes it through enableTls
 * before returning it, while the cipher suite queries go straight through. Only the enabled
 * protocol list changes; cipher suites, addresses and the autoClose choice stay with the delegate.
 */
package app.support;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps another factory and limits every created SSL socket to TLS v1.2.
 */
public final class TlsSocketFactory extends SSLSocketFactory {

    public final SSLSocketFactory delegate;
    /**
     * One array is shared by all sockets. setEnabledProtocols throws IllegalArgumentException if
     * the delegate's socket does not support TLSv1.2, and that exception reaches the caller of
     * createSocket.
     */
    public static final String[] TLS_PROTOCOLS = {"TLSv1.2"};

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * A socket that is not an SSLSocket is returned unchanged. Setting protocols here takes effect
     * because the handshake has not started yet; it begins on the first I/O or on startHandshake.
     */
    public static void enableTls(Socket s) {
        if(s instanceof SSLSocket) {
            ((SSLSocket) s).setEnabledProtocols(TLS_PROTOCOLS);
        }
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port);
        enableTls(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        enableTls(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        enableTls(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(InetAddress host, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(host, port, localAddress, localPort);
        enableTls(socket);
        return socket;
    }

    /**
     * Layers TLS over the existing socket s; autoClose decides whether closing the returned socket
     * also closes s.
     */
    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Socket socket = delegate.createSocket(s, host, port, autoClose);
        enableTls(socket);
        return socket;
    }
}
