/*
 * Forwards the player's buffering start and end to the fragment's setShowLoader callback as true
 * and false. The callback is read at each event, so it must be assigned before loading begins. If
 * it is null, NullChecks.throwUninitialized is called, and the following throw null raises
 * NullPointerException should that call return.
 */
package app.support;

import com.aliyun.player.IPlayer;
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.ApsaraMediaPlayerFragment;

public final class PlayerLoadingListener implements IPlayer.OnLoadingStatusListener {
    public final ApsaraMediaPlayerFragment fragment;

    public PlayerLoadingListener(ApsaraMediaPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.aliyun.player.IPlayer.OnLoadingStatusListener
    public void onLoadingBegin() {
        Callback2 callback2 = this.fragment.setShowLoader;
        if (callback2 != null) {
            callback2.invoke(Boolean.TRUE);
        } else {
            NullChecks.throwUninitialized("setShowLoader");
            throw null;
        }
    }

    @Override // com.aliyun.player.IPlayer.OnLoadingStatusListener
    public void onLoadingEnd() {
        Callback2 callback2 = this.fragment.setShowLoader;
        if (callback2 != null) {
            callback2.invoke(Boolean.FALSE);
        } else {
            NullChecks.throwUninitialized("setShowLoader");
            throw null;
        }
    }

    /**
     * Progress updates are ignored, and only the begin and end events change the loader.
     */
    @Override // com.aliyun.player.IPlayer.OnLoadingStatusListener
    public void onLoadingProgress(int i, float f) {
    }
}
