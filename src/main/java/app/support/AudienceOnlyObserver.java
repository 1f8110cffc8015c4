/*
 * Reacts to an observed string value: whenever a non-empty string arrives, the fragment's
 * ExoPlayer view and its audience-only video container are both hidden.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment;

public final class AudienceOnlyObserver<T> implements Observer {
    public final LiveStreamVideoFragment fragment;

    public AudienceOnlyObserver(LiveStreamVideoFragment liveStreamVideoFragment) {
        this.fragment = liveStreamVideoFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // An empty string leaves both views as they are, and nothing in this observer makes them
        // visible again.
        if (((String) obj).length() > 0) {
            PlayerView playerView = this.fragment.binding.playerView;
            playerView.setVisibility(View.GONE);
            View agoraAudienceOnlyVideoContainer = this.fragment.binding.agoraAudienceOnlyVideoContainer;
            agoraAudienceOnlyVideoContainer.setVisibility(View.GONE);
        }
    }
}
