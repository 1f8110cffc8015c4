package app.support;

/**
 * Declares one callback method, run(), with no arguments and no result.
 */
public interface Callback2 {
    void run();
}
