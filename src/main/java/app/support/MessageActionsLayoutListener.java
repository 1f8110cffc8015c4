/*
 * One-shot layout listener: the first layout change after registration triggers a single UI
 * refresh in the message actions fragment.
 */
package app.support;

import android.view.View;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class MessageActionsLayoutListener implements View.OnLayoutChangeListener {
    public final LiveStreamMessageActionsFragment fragment;

    public MessageActionsLayoutListener(LiveStreamMessageActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed before refreshUi, so layout changes caused by the refresh do not call it again.
        view.removeOnLayoutChangeListener(this);
        this.fragment.refreshUi();
    }
}
