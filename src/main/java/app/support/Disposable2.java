package app.support;

/**
 * A single release call with no result.
 */
public interface Disposable2 {
    void dispose();
}
