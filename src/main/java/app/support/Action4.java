/*
 * Callback contract with a single run method taking no arguments and returning nothing.
 */
package app.support;

public interface Action4 {
    void run();
}
