/*
 * Receives an exception together with the ServerHost value it is reported with.
 */
package app.support;

public interface ErrorCallback {
    void onError(Exception exc, ServerHost serverHost);
}
