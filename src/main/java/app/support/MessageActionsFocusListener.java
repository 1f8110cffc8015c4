/*
 * When the watched view gains focus and no user is logged in, this hides the keyboard and asks the
 * parent LiveStreamFragment to open authentication with the source "chat". Losing focus, or any
 * focus change while logged in, does nothing.
 */
package app.support;

import android.view.View;

import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class MessageActionsFocusListener implements View.OnFocusChangeListener {

  public final LiveStreamMessageActionsFragment fragment;

  public MessageActionsFocusListener(LiveStreamMessageActionsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    LiveStreamMessageActionsFragment actionsFragment = this.fragment;
    if (!AuthSession.INSTANCE.isLoggedIn() && hasFocus) {
      KeyboardUtils.INSTANCE.hideKeyboard(actionsFragment, null);
      // requireParentFragment throws if there is no parent fragment, and the cast requires the
      // parent to be a LiveStreamFragment.
      LiveStreamFragment parent = (LiveStreamFragment) actionsFragment.requireParentFragment();
      parent.openAuthentication(null, "chat");
    }
  }
}
