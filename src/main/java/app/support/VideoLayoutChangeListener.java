/*
 * Layout listener that stays registered, so the fragment recomputes its control bar margins on
 * every layout change of the observed view, not just the first.
 */
package app.support;

import android.view.View;

import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;

public final class VideoLayoutChangeListener implements View.OnLayoutChangeListener {
    public final GoVideoPlayerFragment fragment;

    public VideoLayoutChangeListener(GoVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        this.fragment.updateControlBarMargins();
    }
}
