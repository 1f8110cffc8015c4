/*
 * Description text for a player notification; it returns null whatever adapter and player are
 * passed.
 */
package app.support;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class NotificationDescriptionHelper {
    public static CharSequence getDescription(PlayerNotificationManager.MediaDescriptionAdapter mediaDescriptionAdapter, Player player) {
        return null;
    }
}
