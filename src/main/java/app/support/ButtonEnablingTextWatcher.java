/*
 * Enables the send button of the live stream message actions screen only while the text holds
 * something other than whitespace. Only onTextChanged does any work; the other two callbacks are
 * empty. The fragment's binding is read on every change, so text must not change before that
 * binding is set.
 */
package app.support;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class ButtonEnablingTextWatcher implements TextWatcher {
    public final LiveStreamMessageActionsFragment fragment;

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(
            CharSequence s,
            int start,
            int count,
            int after
    ) {
    }

    @Override
    public final void onTextChanged(
            CharSequence s,
            int start,
            int before,
            int count
    ) {
        LiveStreamMessageActionsFragment liveStreamMessageActionsFragment = this.fragment;

        LiveStreamMessageActionsBinding localViewBinding =
                liveStreamMessageActionsFragment.binding;

        // A null binding means the view is not set up yet, and the else branch throws instead of
        // touching the button.
        if (localViewBinding != null) {
            boolean z = false;
            // Null or blank text leaves z false, so text such as "   " disables the button; any
            // non-blank character enables it.
            if (s != null) {

                if (!StringUtils.isBlank(s)) {
                    z = true;
                }
            }
            localViewBinding.btnSend.setEnabled(z);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(
                    "binding"
            );

            throw null;
        }
    }

    public ButtonEnablingTextWatcher(LiveStreamMessageActionsFragment liveStreamMessageActionsFragment) {
        this.fragment = liveStreamMessageActionsFragment;
    }
}
