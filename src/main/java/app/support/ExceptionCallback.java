package app.support;

/**
 * Callback that can handle and additionally throw exceptions.
 *
 */
public interface ExceptionCallback {
    /**
     * Callback for an exception.
     */
    void onError(Exception exception) throws Exception;
}
