/*
 * When the popup is dismissed, tells the chat's live-stream fragment to update its screen mode.
 * The chat's fragment reference must be set by then, or an uninitialized-property exception naming
 * "fragment" is thrown.
 */
package app.support;

import android.widget.PopupWindow;

import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final LiveStreamPrivateChat chat;

    @Override
    public final void onDismiss() {
        Intrinsics.checkNotNullParameter(this.chat, "this$0");
        // The reference is read at dismissal time, not at construction.
        LiveStreamFragment liveStreamFragment = this.chat.liveStreamFragment;
        if (liveStreamFragment != null) {
            liveStreamFragment.updateScreenMode();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fragment");
            throw null;
        }
    }

    public PopupDismissListener(LiveStreamPrivateChat liveStreamPrivateChat) {
        this.chat = liveStreamPrivateChat;
    }
}
