/*
 * Offers a no-op renderer volume hook; both float arguments are ignored and nothing is thrown.
 */
package app.support;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Renderer;

public final class RendererVolumes {
    // Does nothing by default.
    public static void setVolume(Renderer renderer, float first, float second) throws ExoPlaybackException {
    }
}
