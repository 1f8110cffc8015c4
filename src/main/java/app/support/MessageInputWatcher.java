/*
 * Enables the fragment's send button only while the message text is non-blank, rechecking on each
 * change; the before and after callbacks are empty.
 */
package app.support;

import android.text.Editable;
import android.text.TextWatcher;

import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

public final class MessageInputWatcher implements TextWatcher {

    public final RecordedMessageActionsFragment fragment;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    public MessageInputWatcher(RecordedMessageActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // A null sequence is treated as blank, so the button is disabled.
        this.fragment.binding.sendButton
            .setEnabled(!(charSequence == null || StringUtils.isBlank(charSequence)));
    }

    @Override
    public final void afterTextChanged(Editable editable) {}
}
