/*
 * Media session callback that turns play, stop and pause commands into player-state updates on the
 * controller helper's view model.
 */
package app.support;

import android.support.v4.media.session.MediaSessionCompat;

import com.telvazo.android.presentation.vod.mediacontroller.GoPlayVodControllerHelper;
import com.telvazo.android.presentation.vod.viewmodel.MediaPlayerState;

public final class VodSessionCallback extends MediaSessionCompat.Callback {
    public final GoPlayVodControllerHelper controllerHelper;

    public VodSessionCallback(GoPlayVodControllerHelper controllerHelper) {
        this.controllerHelper = controllerHelper;
    }

    @Override
    public final void onPlay() {
        // The base handling runs before the view model is told the player started.
        super.onPlay();
        this.controllerHelper.viewModel.updateMediaPlayerState(MediaPlayerState.STARTED);
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.controllerHelper.viewModel.updateMediaPlayerState(MediaPlayerState.STOPPED);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.controllerHelper.viewModel.updateMediaPlayerState(MediaPlayerState.PAUSED);
    }
}
