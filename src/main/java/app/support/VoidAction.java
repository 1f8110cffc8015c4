/*
 * Declares a deprecated callback that takes no arguments and returns nothing.
 */
package app.support;

@Deprecated
public interface VoidAction {
    void invoke();
}
