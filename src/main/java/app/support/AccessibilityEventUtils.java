/*
 * Static helpers that read and set an accessibility event's content-change-type flags by calling
 * the event's own accessors.
 */
package app.support;

import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventUtils {
    public static int getContentChangeTypes(AccessibilityEvent event) {
        return event.getContentChangeTypes();
    }

    public static void setContentChangeTypes(AccessibilityEvent event, int contentChangeTypes) {
        event.setContentChangeTypes(contentChangeTypes);
    }
}
