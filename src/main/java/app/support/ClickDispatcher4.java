/*
 * One click listener that performs one of four click actions, chosen by kind. Kind 0 relays an
 * anchor click to the home feed controller, 1 opens in-app purchase from the profile fragment, and
 * 2 opens a performer from a search card. Any other value opens a partner's event page. first and
 * second hold the per-kind objects and are cast on click, so the pair passed in must match the
 * kind or a ClassCastException follows.
 */
package app.support;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telvazo.android.auth.ui.DialogComponent;
import com.telvazo.android.data.models.main.Anchor;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedMainEpoxyController;
import com.telvazo.android.presentation.home.fragment.HomeProfileFragment2;
import com.telvazo.android.presentation.inAppPurchase.activity.InAppPurchaseActivity;
import com.telvazo.live.legacy.features.home.front.EventPartner;
import com.telvazo.live.legacy.features.home.front.HomeFrontPageFragment;

public final class ClickDispatcher4 implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        int i = kind;
        Object secondValue = second;
        Object firstValue = first;
        switch (i) {
            case 0:
                HomeFeedMainEpoxyController.relayAnchorClickSeventh((Anchor) firstValue, (HomeFeedMainEpoxyController) secondValue, view);
                return;
            case 1: {
                int defaultValue = HomeProfileFragment2.defaultValue;
                Context context = (Context) firstValue;
                Intrinsics.checkNotNullParameter(context, "$context");
                HomeProfileFragment2 fragment = (HomeProfileFragment2) secondValue;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The purchase screen is started before the dialog check, so if dialogComponent
                // was never set the activity still launches and the click then throws
                // UninitializedPropertyAccessException.
                fragment.startActivity(new Intent(context, InAppPurchaseActivity.class));
                DialogComponent dialogComponent = fragment.dialogComponent;
                if (dialogComponent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogComponent");
                    throw null;
                }
                dialogComponent.removeComponent();
                return;
            }
            case 2: {
                int flags = SearchPerformerHolder.flags;
                SearchPerformerHolder holder = (SearchPerformerHolder) firstValue;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                PerformerCardBinding binding = (PerformerCardBinding) secondValue;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Function0<Unit> callback = holder.callback;
                // The optional callback runs before the links are read.
                if (callback != null) {
                    callback.invoke();
                }
                String webLink = holder.item.getCta().getWebLink();
                Uri appLinkUri = Uri.parse(holder.item.getCta().getAppLink());
                // A VIEW intent on the app link lets the system pick the handler; the web link and
                // the source "search" ride along as extras.
                Intent intent = new Intent("android.intent.action.VIEW", appLinkUri);
                intent.putExtra("KEY_PERFORMER_WEBLINK", webLink);
                intent.putExtra("KEY_CALL_SOURCE", "search");
                // The root view's context starts the activity, so no fragment or activity
                // reference is needed.
                Context context = binding.root.getContext();
                context.startActivity(intent);
                return;
            }
            // Also taken for negative kinds and for any value above 2.
            default: {
                EventPartner partner = (EventPartner) firstValue;
                HomeFrontPageFragment fragment = (HomeFrontPageFragment) secondValue;
                int initialPosition = HomeFrontPageFragment.initialPosition;
                Intrinsics.checkNotNullParameter(partner, "$partner");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(partner.getEventPageUrl()));
                Context hostActivity = fragment.getActivity();
                // getActivity() is null once the fragment is detached; then the click does
                // nothing.
                if (hostActivity != null) {
                    hostActivity.startActivity(intent);
                    return;
                }
                return;
            }
        }
    }

    /**
     * kind is fixed at construction; see onClick for which types first and second must have.
     */
    public ClickDispatcher4(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
