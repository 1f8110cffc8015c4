/*
 * One editor-action listener shared by two screens and chosen by type: 0 sends the action to a
 * SearchBarView, and any other value sends it to a MessageActionsFragment. The target is cast on
 * each call, so it must match the type given to the constructor or a ClassCastException follows.
 */
package app.support;

import android.view.inputmethod.EditorInfo;
import android.view.KeyEvent;
import android.widget.TextView;

import com.obvaria.app.util.SearchBarView;
import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final Object target;

    public EditorActionListener(Object messageActionsFragment, int i) {
        this.type = i;
        this.target = messageActionsFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z2;
        switch (this.type) {
            case 0:
                SearchBarView searchBarView = (SearchBarView) this.target;
                int i2 = SearchBarView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(searchBarView, "this$0");
                // Any action, not only search, submits the search and is reported as consumed.
                searchBarView.submitSearch();
                return true;
            default:
                MessageActionsFragment messageActionsFragment = (MessageActionsFragment) this.target;
                Intrinsics.checkNotNullParameter(messageActionsFragment, "this$0");
                // Actions other than send return false so that default handling
                // continues.
                if (i == EditorInfo.IME_ACTION_SEND) {
                    MessageActionsBinding mainLayoutBinding = messageActionsFragment.binding;
                    if (mainLayoutBinding != null) {
                        // Send is handled by clicking the send button, which reuses whatever click
                        // listener that button has.
                        mainLayoutBinding.sendButton.performClick();
                        z2 = true;
                    } else {
                        // A fragment whose binding was never set throws here instead of returning
                        // false.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    z2 = false;
                }
                return z2;
        }
    }
}
