// Stand-in for the Toro video list library (not served).
package im.ene.toro.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;

import im.ene.toro.media.VolumeInfo;

import java.util.HashMap;
import java.util.Map;

/** The app-wide player host: it makes players and media sources and keeps a player pool per creator. */
public final class ToroExo {
    /** How many idle players a pool keeps. */
    public static final int MAX_POOL_SIZE = 2 * Runtime.getRuntime().availableProcessors();

    private static ToroExo instance;

    /** The user agent. */
    public final String appName;
    /** The application context. */
    public final Context appContext;
    /** Player pools by creator. */
    public final Map<Object, Object> playerPools = new HashMap<>();

    private ToroExo(Context context) {
        this.appContext = context.getApplicationContext();
        this.appName = "ToroExo/" + appContext.getPackageName();
    }

    public static synchronized ToroExo with(Context context) {
        if (instance == null) {
            instance = new ToroExo(context);
        }
        return instance;
    }

    /** Applies the volume to the player: muted plays at 0. */
    public static void setVolumeInfo(SimpleExoPlayer player, VolumeInfo volumeInfo) {
        player.setVolume(volumeInfo.mute ? 0f : volumeInfo.volume);
    }

    public Context getContext() {
        return appContext;
    }

    SimpleExoPlayer createPlayer() {
        return new SimpleExoPlayer.Builder(appContext).build();
    }

    MediaSource createMediaSource(Uri uri) {
        return new DefaultMediaSourceFactory(appContext).createMediaSource(MediaItem.fromUri(uri));
    }
}
