/*
 * Declares paired lock and unlock operations for implementing classes to provide.
 */
package app.support;

public interface Lockable {
    void lock();

    void unlock();
}
