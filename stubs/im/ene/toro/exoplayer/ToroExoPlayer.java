// Stand-in for the Toro video list library (not served).
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.SimpleExoPlayer;

import im.ene.toro.ToroPlayer;

/** A player that keeps the listeners told of its volume changes. */
public class ToroExoPlayer extends SimpleExoPlayer {
    public ToroPlayer.VolumeChangeListeners volumeChangeListeners;

    protected ToroExoPlayer(SimpleExoPlayer.Builder builder) {
        super(builder);
    }
}
