/*
 * Binds a SurfaceHolder's lifecycle to the fragment's player: creation hands the holder's Surface
 * to it, size or format changes call its surfaceChanged, and destruction clears its surface with
 * null. The player field is read on every call, so the fragment must have set it before the
 * surface is created.
 */
package app.support;

import android.view.SurfaceHolder;

import com.aliyun.player.IPlayer;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerFragment;

public final class PlayerSurfaceCallback implements SurfaceHolder.Callback {
    public final ApsaraMediaPlayerFragment fragment;

    public PlayerSurfaceCallback(ApsaraMediaPlayerFragment apsaraMediaPlayerFragment) {
        this.fragment = apsaraMediaPlayerFragment;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        RuntimeChecks.checkParameter(surfaceHolder, "holder");
        IPlayer aliPlayer = this.fragment.aliPlayer;
        if (aliPlayer != null) {
            aliPlayer.surfaceChanged();
        } else {
            // If the field is still null, throwUninitialized is called, and throw null makes sure
            // the branch ends in an exception even if that call returns.
            RuntimeChecks.throwUninitialized("aliPlayer");
            throw null;
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        RuntimeChecks.checkParameter(surfaceHolder, "holder");
        IPlayer aliPlayer = this.fragment.aliPlayer;
        if (aliPlayer != null) {
            aliPlayer.setSurface(surfaceHolder.getSurface());
        } else {
            RuntimeChecks.throwUninitialized("aliPlayer");
            throw null;
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        RuntimeChecks.checkParameter(surfaceHolder, "holder");
        IPlayer aliPlayer = this.fragment.aliPlayer;
        if (aliPlayer != null) {
            // Passing null detaches the player, since the Surface is no longer valid once
            // surfaceDestroyed returns.
            aliPlayer.setSurface(null);
        } else {
            RuntimeChecks.throwUninitialized("aliPlayer");
            throw null;
        }
    }
}
