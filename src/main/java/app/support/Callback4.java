/*
 * One callback interface with a single no-argument call method.
 */
package app.support;

public interface Callback4 {
    void call();
}
