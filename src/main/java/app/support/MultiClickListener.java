/*
 * Single click listener class shared by several screens, with the branch picked by an int flag
 * fixed at construction. Two untyped slots carry the captured values, and each branch casts them
 * to the types it expects. A flag paired with objects of the wrong types passes construction and
 * fails with ClassCastException only when clicked. The handlers cover cast control, inbox
 * double-CTA rows, home feed anchors, the tipping error dialog, tipping options and tooltips.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.functions.Function0;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brightcove.cast.controller.BrightcoveCastMediaManager;
import com.obvaria.asphalt.aloha.onboarding.tooltip.TooltipData;
import com.google.gson.Gson;
import com.telvazo.android.GoPlay;
import com.telvazo.android.auth.ui.DialogComponent;
import com.telvazo.android.data.models.inbox.Action;
import com.telvazo.android.data.models.main.Anchor;
import com.telvazo.android.data.models.maintenance.MaintenanceVODResponse;
import com.telvazo.android.data.models.network.ParsedError;
import com.telvazo.android.data.models.tipping.TippingOption;
import com.telvazo.android.inbox.view.InboxAdapter;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedMainEpoxyController;
import com.telvazo.android.presentation.tipping.TippingActivity;
import com.telvazo.android.presentation.tipping.epoxy.TippingItemEpoxyController;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.List;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * First captured value; its type depends on the flag, for example the inbox view holder for
     * flag 1 and the Anchor for flag 2.
     */
    public final Object bridge;
    /**
     * Chooses the branch in onClick; values 0, 1, 2, 4 and 5 have their own cases.
     */
    public final int flag;
    /**
     * Second captured value; for flag 2 it holds the controller, which reverses the roles the two
     * slots have in flag 1.
     */
    public final Object store;

    @Override
    public final void onClick(View view) {
        // Flags 0 to 5 have their own cases (3, the VOD search row's, stands in VodSearchResultClick),
        // and any other value runs the tooltip action.
        switch (this.flag) {
            case 0:
                // Passes the cast manager, a Context and the clicked view to the static d of
                // BrightcoveCastMediaManager.
                BrightcoveCastMediaManager.d((BrightcoveCastMediaManager) this.bridge, (Context) this.store, view);
                break;
            case 1:
                final InboxAdapter.DoubleCtaViewHolder doubleCtaViewHolder = (InboxAdapter.DoubleCtaViewHolder) this.bridge;
                final SimplifiedNotification simplifiedNotification = (SimplifiedNotification) this.store;
                Intrinsics.checkNotNullParameter(doubleCtaViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(simplifiedNotification, "$response");
                // The analytics item click is reported before the CTA click, and the CTA uses the
                // second action, so actions must be non-null and hold at least two entries or this
                // throws.
                doubleCtaViewHolder.listener.onItemClick(doubleCtaViewHolder.toAnalytics(simplifiedNotification));
                List<Action> actions = simplifiedNotification.actions;
                Intrinsics.checkNotNull(actions);
                doubleCtaViewHolder.listener.onCtaClick(actions.get(1).getDeeplink(), simplifiedNotification);
                break;
            case 2:
                final HomeFeedMainEpoxyController homeFeedMainEpoxyController = (HomeFeedMainEpoxyController) this.store;
                // Here store holds the controller and bridge the Anchor, the reverse of case 1's
                // slot use.
                homeFeedMainEpoxyController.onAnchorClick((Anchor) this.bridge);
                break;
            case 4:
                ParsedError parsedError = (ParsedError) this.bridge;
                TippingActivity tippingActivity = (TippingActivity) this.store;
                Intrinsics.checkNotNullParameter(parsedError, "$error");
                Intrinsics.checkNotNullParameter(tippingActivity, "this$0");
                // With no CTA, navigation is skipped, but the dialog is still removed below.
                String cta = parsedError.getCta();
                if (cta != null) {
                    String deepLink = DeepLinkResolver.resolveDeepLink(cta);
                    Uri uri = Uri.parse(parsedError.getCta());
                    // The raw CTA is parsed separately from the resolved deep link; for example,
                    // host "inapp-purchase" with method=midtrans and content_uid=42 sends a local
                    // broadcast carrying "42" and opens no screen.
                    boolean isInAppPurchase = StringUtils.matches(uri.getHost(), "inapp-purchase");
                    boolean isMidtrans = StringUtils.matches(uri.getQueryParameter("method"), "midtrans");
                    if (isInAppPurchase && isMidtrans) {
                        // A missing content_uid parameter yields null, which is still put into the
                        // broadcast extra.
                        String queryParameter = uri.getQueryParameter("content_uid");
                        Intent intent3 = new Intent("ACTION_BEGIN_MIDTRANS_TRANSACTION");
                        intent3.putExtra("MIDTRANS_TRANSACTION_CONTENT_UID", queryParameter);
                        LocalBroadcastManager.getInstance(tippingActivity).sendBroadcast(intent3);
                    } else {
                        try {
                            // Opens the resolved deep link; if no activity can handle it, the user
                            // lands on HomeActivity2 instead.
                            tippingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)));
                        } catch (ActivityNotFoundException unused) {
                            tippingActivity.startActivity(new Intent(tippingActivity, HomeActivity2.class));
                        }
                    }
                }
                // Runs on every path through this case, navigation or not; a null dialog raises
                // Kotlin's uninitialized-property exception rather than being skipped.
                DialogComponent dialogComponent = tippingActivity.getDialog();
                if (dialogComponent != null) {
                    dialogComponent.removeComponent();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogComponent");
                    throw null;
                }
            case 5:
                // Passes the controller, the tipping option and the clicked view to the
                // controller's static click dispatcher.
                TippingItemEpoxyController.dispatchItemClick((TippingItemEpoxyController) this.bridge, (TippingOption) this.store, view);
                break;
            // Reached by every flag without its own case, 3 included, so bridge must then be a
            // Function1 and store a TooltipData.
            default:
                Function1 function1 = (Function1) this.bridge;
                TooltipData tooltipData = (TooltipData) this.store;
                Intrinsics.checkNotNullParameter(function1, "$positiveButtonAction");
                Intrinsics.checkNotNullParameter(tooltipData, "$data");
                function1.invoke(tooltipData);
                break;
        }
    }

    /**
     * Arguments are the flag, then bridge, then store.
     */
    public MultiClickListener(int i, Object obj, Object obj2) {
        this.flag = i;
        this.bridge = obj;
        this.store = obj2;
    }
}
