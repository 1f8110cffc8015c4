/*
 * Declares a single callback that takes no arguments and returns nothing.
 */
package app.support;

public interface Action {
    void execute();
}
