/*
 * Callback contract with start, stop and destroy hooks that take no arguments.
 */
package app.support;

public interface LifecycleObserver {

    void onStart();

    void onStop();

    void onDestroy();
}
