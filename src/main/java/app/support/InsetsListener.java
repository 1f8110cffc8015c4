/*
 * Window-insets listener that stores each insets value it is given on the message-actions
 * fragment. It returns that same value without consuming any of it.
 */
package app.support;

import androidx.core.view.OnApplyWindowInsetsListener;
import android.view.View;

import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final MessageActionsFragment fragment;

    public InsetsListener(MessageActionsFragment messageActionsFragment) {
        this.fragment = messageActionsFragment;
    }

    @Override
    public final WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        MessageActionsFragment messageActionsFragment = this.fragment;
        int i = MessageActionsFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(messageActionsFragment, "this$0");
        // Each insets pass overwrites the field, so it holds the insets delivered most recently to
        // this view.
        messageActionsFragment.giftMenuCallback = insets;
        return insets;
    }
}
