package app.support;

/**
 * Single-method callback that takes no arguments and returns nothing.
 */
public interface Completion
{
    void onComplete();
}
