/*
 * Lets the keyboard's Send action submit a message by clicking the fragment's send button.
 */
package app.support;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

public final class MessageEditorActionListener implements TextView.OnEditorActionListener {

  public final RecordedMessageActionsFragment fragment;

  public MessageEditorActionListener(RecordedMessageActionsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean handled;
    // Only IME_ACTION_SEND is handled. Any other action returns false, so the editor's default
    // handling still applies.
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      RecordedMessageActionsBinding binding = fragment.binding;
      // performClick runs the send button's own click listener, so the keyboard and the button
      // share one send path.
      binding.sendButton.performClick();
      handled = true;
    } else {
      handled = false;
    }
    return handled;
  }
}
