/*
 * Contract for a component that can be started, stopped and reset.
 */
package app.support;

public interface Callbacks {

    void start();

    void stop();

    void reset();

}
