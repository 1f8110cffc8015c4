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

/** The app-wide player host: it makes players and media sources and keeps a player pool per creator in d. */
public final class ToroExo {
    /** How many idle players a pool keeps. */
    public static final int f = 2 * Runtime.getRuntime().availableProcessors();

    private static ToroExo instance;

    /** The user agent. */
    public final String a;
    /** The application context. */
    public final Context b;
    /** Player pools by creator. */
    public final Map<Object, Object> d = new HashMap<>();

    private ToroExo(Context context) {
        this.b = context.getApplicationContext();
        this.a = "ToroExo/" + b.getPackageName();
    }

    public static synchronized ToroExo b(Context context) {
        if (instance == null) {
            instance = new ToroExo(context);
        }
        return instance;
    }

    /** Applies the volume to the player: muted plays at 0. */
    public static void a(SimpleExoPlayer player, VolumeInfo volumeInfo) {
        player.setVolume(volumeInfo.a ? 0f : volumeInfo.b);
    }

    public Context getContext() {
        return b;
    }

    SimpleExoPlayer createPlayer() {
        return new SimpleExoPlayer.Builder(b).build();
    }

    MediaSource createMediaSource(Uri uri) {
        return new DefaultMediaSourceFactory(b).createMediaSource(MediaItem.fromUri(uri));
    }
}
