/*
 * Static helper that sets the given extras bundle on a PlaybackState.Builder.
 */
package app.support;

import android.media.session.PlaybackState;
import android.os.Bundle;

public final class MediaSessionUtils {

    public static void setPlaybackExtras(PlaybackState.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
