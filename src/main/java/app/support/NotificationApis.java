/*
 * Thin wrappers over platform notification APIs: one lets the Google Play services package post
 * notifications on the app's behalf, and one removes bubble metadata from a builder.
 */
package app.support;

import android.app.Notification;
import android.app.NotificationManager;

public final class NotificationApis {

    public static final void allowGmsDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static final void clearBubbleMetadata(Notification.Builder builder2) {
        builder2.setBubbleMetadata(null);
    }

}
