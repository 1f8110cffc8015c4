/*
 * Dispatches a view click to one of three handlers chosen by kind; first and second hold that
 * handler's two objects, and their types depend on kind.
 */
package app.support;

import android.view.View;

import com.telvazo.android.data.models.main.Anchor;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedMainEpoxyController;
import com.telvazo.live.legacy.custom.view.PrivyChallengeBottomSheetView;
import com.telvazo.live.legacy.features.livestream.messaging.ChatAdapter;

import kotlin.jvm.functions.Function2;

public final class ClickActionListener2
  implements android.view.View.OnClickListener
{

  public final int kind;
  public final Object first;
  public final Object second;
  public ClickActionListener2(int kind, Object first, Object second)
  {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void onClick(View view) {
    switch (kind) {
      // Kind 0: first is the Anchor, and second is the controller that handles the click on it.
      case 0:
        ((HomeFeedMainEpoxyController) second).onAnchorClick((Anchor) first);
        return;
      case 1: {
        Function2 function = (Function2) first;
        PrivyChallengeBottomSheetView sheetView = (PrivyChallengeBottomSheetView) second;
        // The sheet's field list and verification type are read at click time, so the callback
        // gets the values present when the view is tapped.
        function.invoke(sheetView.getFieldsController().getFieldsList(), sheetView.getVerificationType());
        return;
      }
      // Any kind other than 0 or 1 ends here. first must be a ChatAdapter and second a
      // LiveChatNotification, or the casts throw ClassCastException.
      default: {
        ChatAdapter chatAdapter = (ChatAdapter) first;
        LiveChatNotification notification = (LiveChatNotification) second;
        Function2 function1 = chatAdapter.getOnShopLinkClick();
        // The shop-link callback is optional; when none is set, the click does nothing.
        if (function1 != null)
        {
          function1.invoke(notification.notificationType, notification.targetSourceId);
        }
        return;
      }
    }
  }
}
