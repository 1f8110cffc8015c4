/*
 * Declares a one-method callback whose execute takes no arguments and returns nothing.
 */
package app.support;

public interface Task2 {
    void execute();
}
