/*
 * Declares start, stop and release hooks for an implementing component.
 */
package app.support;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    void onRelease();
}
