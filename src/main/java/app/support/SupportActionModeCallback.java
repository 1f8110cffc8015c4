/*
 * Notifications when a support action mode starts or finishes, plus a hook that returns a mode for
 * a given callback.
 */
package app.support;

public interface SupportActionModeCallback {
    void onSupportActionModeFinished(ActionModeBase mode);

    void onSupportActionModeStarted(ActionModeBase mode);

    ActionModeBase onWindowStartingSupportActionMode(ActionModeBase.Callback callback);
}
