package app.support;

import android.view.View;

import com.telvazo.live.legacy.features.recordedevent.player.VideoControlViewOverlay;

/**
 * Register this on a view. It removes itself, then hides both control bars.
 */
public final class OverlayLayoutListener implements View.OnLayoutChangeListener {
    public final VideoControlViewOverlay overlay;

    public OverlayLayoutListener(VideoControlViewOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        RuntimeChecks.requireParameter(view, "view");
        // Runs once: hide the controls after the first layout pass.
        view.removeOnLayoutChangeListener(this);
        // Alpha 0 hides both seek labels but keeps their layout space.
        this.overlay.binding.seekNextTenSecondsLayout.setAlpha(0.0f);
        this.overlay.binding.seekPreviousTenSecondsLayout.setAlpha(0.0f);
    }
}
