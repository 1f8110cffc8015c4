/*
 * Brightcove size-change listener that recomputes the player fragment's control bar margins
 * whenever the video view resizes. The four size values passed in are not used, so the margins
 * come from the fragment's own state.
 */
package app.support;

import com.brightcove.player.view.BaseVideoView;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;

public final class VideoSizeListener implements BaseVideoView.OnVideoViewSizeChangedListener {
  public final GoVideoPlayerFragment owner;

  @Override
  public final void onVideoViewSizeChange(int i, int i2, int i3, int i4) {
    GoVideoPlayerFragment fragment = this.owner;
    int index = GoVideoPlayerFragment.initialIndex;
    // A null owner throws here, before the margins are touched.
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    fragment.updateControlBarMargins();
  }

  public VideoSizeListener(GoVideoPlayerFragment goVideoPlayerFragment) {
    super();
    this.owner = goVideoPlayerFragment;
  }
}
