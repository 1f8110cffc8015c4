/*
 * Serves as one click listener for four unrelated screens. The int type picks the handler, and
 * first and second are cast to different classes in each case. A listener built with a type that
 * does not match its objects fails with ClassCastException on click, not at construction.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;

import com.telvazo.android.data.models.main.Anchor;
import com.telvazo.android.data.models.search.MostSearchOption;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedMainEpoxyController;
import com.telvazo.android.presentation.search.epoxy.MostSearchItemEpoxyController;
import com.telvazo.android.presentation.tipping.view.TippingFrontScreenView;
import com.telvazo.live.legacy.features.recordedevent.messaging.ChatAdapter;

public final class ClickRouter implements View.OnClickListener {
    public final int type;

    public final Object first;

    public final Object second;

    public ClickRouter(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            // Here the roles are swapped: second is the epoxy controller and first is the clicked
            // Anchor.
            case 0:
                ((HomeFeedMainEpoxyController) second).onAnchorClick((Anchor) first);
                return;
            case 1:
                // Passes the clicked view along so the static handler can use it for the option
                // click.
                MostSearchItemEpoxyController.onOptionClick((MostSearchItemEpoxyController) first, (MostSearchOption) second, view);
                return;
            case 2:
                Function1 function1 = (Function1) first;
                TippingFrontScreenView tippingFrontScreenView = (TippingFrontScreenView) second;
                int defaultFlags = TippingFrontScreenView.DEFAULT_FLAGS;
                // These checks throw if the skip callback or the view is null, before the callback
                // runs.
                Intrinsics.checkNotNullParameter(function1, "$onSkip");
                Intrinsics.checkNotNullParameter(tippingFrontScreenView, "this$0");
                // The skip callback receives whatever item is currently selected in the view's
                // item controller.
                function1.invoke(tippingFrontScreenView.getItemController().getSelectedItem());
                return;
            // Every type other than 0, 1 or 2, including negative values, ends up in the chat shop
            // branch.
            default:
                ChatAdapter chatAdapter = (ChatAdapter) first;
                ChatItemState chatItem = (ChatItemState) second;
                Intrinsics.checkNotNullParameter(chatAdapter, "this$0");
                Intrinsics.checkNotNullParameter(chatItem, "$item");
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                // Opens the shop link for this chat item with the clicked view's context and the
                // adapter's current protocol.
                chatAdapter.openShopUrl(context, chatAdapter.getProtocol(), chatItem);
                return;
        }
    }
}
