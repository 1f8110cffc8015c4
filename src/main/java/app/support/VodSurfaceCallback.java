/*
 * Connects a SurfaceHolder to the activity's player: on creation the holder's Surface is set on
 * the player, on size or format change its surfaceChanged is called, and on destruction its
 * surface is set to null. It mirrors PlayerSurfaceCallback and reads the activity's player field
 * on each call.
 */
package app.support;

import android.view.SurfaceHolder;

import com.aliyun.player.IPlayer;
import com.telvazo.android.presentation.vod.activity.GoPlayVodActivity;

public final class VodSurfaceCallback implements SurfaceHolder.Callback {
    public final GoPlayVodActivity activity;

    public VodSurfaceCallback(GoPlayVodActivity goPlayVodActivity) {
        this.activity = goPlayVodActivity;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        RuntimeChecks.checkParameter(surfaceHolder, "holder");
        // The activity must have assigned the player before the holder's callbacks fire; a null
        // field ends in an exception, with throw null covering the case where throwUninitialized
        // returns.
        IPlayer aliPlayer = this.activity.aliPlayer;
        if (aliPlayer != null) {
            aliPlayer.surfaceChanged();
        } else {
            RuntimeChecks.throwUninitialized("aliPlayer");
            throw null;
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        RuntimeChecks.checkParameter(surfaceHolder, "holder");
        IPlayer aliPlayer = this.activity.aliPlayer;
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
        IPlayer aliPlayer = this.activity.aliPlayer;
        if (aliPlayer != null) {
            // The Surface becomes invalid once surfaceDestroyed returns, so the player is detached
            // from it here.
            aliPlayer.setSurface(null);
        } else {
            RuntimeChecks.throwUninitialized("aliPlayer");
            throw null;
        }
    }
}
