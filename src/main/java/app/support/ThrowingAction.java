/*
 * Describes a no-argument action that may throw any exception.
 */
package app.support;

@FunctionalInterface
public interface ThrowingAction {

    void execute() throws Exception;

}
