/*
 * Notification style that installs the platform Notification.MediaStyle on the wrapped builder. It
 * carries over the compact action indices and the media session token when they are set. It
 * supplies no custom RemoteViews and leaves the layout to the platform style.
 */
package app.support;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

public final class MediaStyleExtender extends NotificationStyleBase {

    @Override
    public final void apply(NotificationBuilderWrapper wrapper) {
        Notification.Builder builder = wrapper.builder;
        Notification.MediaStyle ms = new Notification.MediaStyle();
        if (compactActionIndices != null) {
            ms.setShowActionsInCompactView(compactActionIndices);
        }
        if (mediaSessionToken != null) {
            // The compat token's getToken returns the framework token as Object, hence the cast to
            // MediaSession.Token.
            ms.setMediaSession((MediaSession.Token) mediaSessionToken.getToken());
        }
        builder.setStyle(ms);
    }

    @Override
    public final RemoteViews makeContentView() {
        return null;
    }

    @Override
    public final RemoteViews makeBigContentView() {
        return null;
    }

    /**
     * Optional; when null, no session is linked to the style.
     */
    public MediaSessionCompat.Token mediaSessionToken;
    /**
     * Indices into the notification's actions; when null they are not passed to the style.
     */
    public int[] compactActionIndices = null;
}
