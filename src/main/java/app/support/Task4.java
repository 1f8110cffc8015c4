/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package app.support;

public interface Task4 {
    void run();
}
