/*
 * Typed source that reports its content type and length and loads into a SocketWrapper.
 */
package app.support;

public interface StreamSource<T> {
    void load(LoadParams loadParams, SocketWrapper target, SocketCallbackAdapter callback);

    String getContentType();

    int length();
}
