package app.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationChannelHelper {
    /**
     * Creates a new notification channel and returns the given notification rebuilt for it.
     *
     * @param notificationManager the {@link NotificationManager} object
     * @param notification the original {@link Notification}
     * @param channelId the ID of the channel
     * @param userVisibleChannelName is the name of the channel that is visible to the user
     * @return the rebuilt notification, or null if the channel is blocked
     */
    public static Notification createChannelNotification(Context context,
                                                         NotificationManager notificationManager,
                                                         Notification notification,
                                                         String channelId,
                                                         String userVisibleChannelName) {

        // Creating an existing channel ID keeps its stored importance, so a channel the user
        // blocked stays blocked.
        notificationManager.createNotificationChannel(
                new NotificationChannel(
                        channelId,
                        userVisibleChannelName,
                        NotificationManager.IMPORTANCE_DEFAULT));

        // Reads the channel back because the stored importance can differ from the one just
        // requested.
        if (notificationManager.getNotificationChannel(channelId).getImportance() ==
                NotificationManager.IMPORTANCE_NONE) {
            return null;
        }

        // createNotificationChannel needs API 26 and recoverBuilder API 24, so callers must be on
        // API 26 or later.
        Notification.Builder builder = Notification.Builder.recoverBuilder(context, notification);
        // The rebuilt notification targets the channel; the original is left as it was.
        builder.setChannelId(channelId);

        return builder.build();
    }

    /**
     * Method to check if notification channel is enabled
     *
     * @return true if the channel does not exist or is not blocked, false if it is blocked
     */
    public static boolean isChannelEnabled(NotificationManager notificationManager, String channelId) {
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
        return notificationChannel == null || notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}
