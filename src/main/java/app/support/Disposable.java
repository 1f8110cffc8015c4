/*
 * Contract for something that can be disposed and asked whether it already was.
 */
package app.support;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
