/*
 * Declares a single no-argument clear() operation for implementors to define.
 */
package app.support;

public interface Clearable {
    void clear();
}
