/*
 * Static pass-through that sets whether the system may add generated contextual actions to
 * notifications built by the given builder.
 */
package app.support;

import android.app.Notification;

public final class NotificationBuilderHelper {
    public static void setContextualActionsAllowed(Notification.Builder builder, boolean contextualActionsAllowed) {
        builder.setAllowSystemGeneratedContextualActions(contextualActionsAllowed);
    }
}
