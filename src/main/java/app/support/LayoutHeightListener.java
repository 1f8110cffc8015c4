/*
 * One-shot layout listener that tells the video view's event emitter when the player's control
 * container has changed height.
 */
package app.support;

import android.view.View;

import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;

import java.util.Map;

import kotlin.Pair;

public final class LayoutHeightListener implements View.OnLayoutChangeListener {
    public final GoVideoPlayerFragment fragment;
    public final int originalHeight;

    public LayoutHeightListener(GoVideoPlayerFragment goVideoPlayerFragment, int i) {
        this.fragment = goVideoPlayerFragment;
        this.originalHeight = i;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The listener removes itself on the first callback, so the check runs once per
        // registration.
        view.removeOnLayoutChangeListener(this);
        View view2 = this.fragment.controlContainer;
        // A missing container counts as height 0. For example, with originalHeight 0 and a
        // container now 120 tall, didShowMediaControls is emitted with controlsHeight 120. An
        // unchanged height emits nothing.
        if ((view2 != null ? view2.getHeight() : 0) != this.originalHeight) {
            int height = view2 != null ? view2.getHeight() : 0;
            Map map = kotlin.collections.MapsKt.mapOf(new Pair("controlsHeight", Integer.valueOf(height)));
            this.fragment.videoView.getEventEmitter().emit("didShowMediaControls", map);
        }
    }
}
