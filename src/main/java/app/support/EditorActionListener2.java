/*
 * Handles the keyboard action key for one of two chat fragments, chosen by the variant number: 0
 * for the message actions fragment, any other value for the private chat fragment. In both cases a
 * matching action becomes a click on the fragment's own button, so pressing the key acts like
 * tapping it. The method returns true only when it clicked.
 */
package app.support;

import android.view.inputmethod.EditorInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener2 implements TextView.OnEditorActionListener {
    public final int variant;
    public final Fragment fragment;

    public EditorActionListener2(Fragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.variant) {
            case 0:
                LiveStreamMessageActionsFragment actionsFragment = (LiveStreamMessageActionsFragment) this.fragment;
                Intrinsics.checkNotNullParameter(actionsFragment, "this$0");
                // Variant 0 reacts only to the Send action and clicks the send button; the
                // fragment's binding must be set by then, or an uninitialized-property exception
                // is thrown.
                if (i != EditorInfo.IME_ACTION_SEND) {
                    return false;
                }
                LiveStreamMessageActionsBinding actionsBinding = actionsFragment.binding;
                if (actionsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                actionsBinding.btnSend.performClick();
                return true;
            default:
                boolean z = false;
                Intrinsics.checkNotNullParameter((LiveStreamPrivateChat) this.fragment, "this$0");
                // Other variants react only to the Done action. They click OK in the create/join
                // dialog only when the room name field holds non-blank text. Null or blank text
                // returns false and leaves the event unhandled.
                if (i != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                ChatListBinding chatBinding = ((LiveStreamPrivateChat) this.fragment).binding;
                if (chatBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CharSequence text = chatBinding.createJoinDialog.etRoomName.getText();
                if (text == null) {
                    z = true;
                }
                if (z || kotlin.text.StringsKt.isBlank(text)) {
                    return false;
                }
                // The binding is read again here and must still be set.
                ChatListBinding chatBinding2 = ((LiveStreamPrivateChat) this.fragment).binding;
                if (chatBinding2 != null) {
                    chatBinding2.createJoinDialog.btnOk.performClick();
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
