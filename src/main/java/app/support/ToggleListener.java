/*
 * Callback that receives a single boolean when a toggle occurs.
 */
package app.support;

public interface ToggleListener {
    void onToggle(boolean z);
}
