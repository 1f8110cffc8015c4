/*
 * Handles a tap on the call-to-action of an error dialog. With no CTA it only removes the dialog.
 * Otherwise it first checks a maintenance flag read from a stored JSON string; if that flag is
 * set, it closes the dialog view and shows the maintenance message in the details fragment.
 * Failing that, an inapp-purchase CTA with method midtrans is sent as a local broadcast, and
 * anything else opens as a deep link, with the home screen as the fallback.
 */
package app.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.telvazo.android.GoPlay;
import com.telvazo.android.auth.ui.DialogComponent;
import com.telvazo.android.auth.ui.DialogComponentViewImpl;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.network.ParsedError;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

public final class ErrorCtaClickListener implements View.OnClickListener {
    public final ParsedError error;
    public final EpisodeRowDelegate owner;
    public final BookshelfUtils utils;
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        LifecycleOwner lifecycleOwner;
        String midtransTransactionContentUid;
        ParsedError error = this.error;
        EpisodeRowDelegate owner = this.owner;
        BookshelfUtils utils = this.utils;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(error, "$error");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(utils, "$utils");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        String cta = error.getCta();
        if (cta != null) {
            // The deep link is resolved from the CTA, while the host and query checks use the raw
            // CTA string.
            String deepLinkUri = DeepLinkResolver.resolveDeepLink(cta);
            Uri errorCallToActionUri = Uri.parse(error.getCta());
            boolean isInAppPurchaseHost = StringUtils.matches(errorCallToActionUri.getHost(), "inapp-purchase");
            String queryParameter = errorCallToActionUri.getQueryParameter("method");
            boolean errorInAppPurchase = StringUtils.matches(queryParameter, "midtrans");
            GoPlay goPlay = GoPlay.instance;
            // The built-in default has status false, so the maintenance branch runs only when the
            // stored value sets status true.
            String maintenance_subscription_android = StringFormats.getString("maintenance_subscription_android",
                    "{\"status\": false, \"title_en\": \"We will be back soon!\", \"body_en\": \"Opps we're performing some maintenance at the moment. We will back soon.\", \"button_en\": \"Let's watch live shows\", \"title_id\": \"Kita segera kembali!\", \"body_id\": \"Opps kita sedang mengadakan pemeliharaan berkala saat ini. Kita akan segera kembali.\", \"button_id\": \"Nonton acara live dulu\"}");
            Gson gson = new Gson();
            MaintenanceSubscriptionResponse maintenanceSubResponse = GsonInstrumentation.fromJson(gson, maintenance_subscription_android, MaintenanceSubscriptionResponse.class);
            if (maintenanceSubResponse.getStatus()) {
                DialogComponent dialogComponent = owner.dialogComponent;
                if (dialogComponent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogComponent");
                    throw null;
                }
                DialogComponentViewImpl dialogView = dialogComponent.getDialogView();
                if (dialogView != null) {
                    dialogView.closeDialog();
                }
                BookshelfUtils bookshelfUtils = utils;
                lifecycleOwner = bookshelfUtils.getLifecycleOwner();
                if (lifecycleOwner != null) {
                    // The lifecycle owner is assumed to be GoPlayDetailsFragment2; any other owner
                    // type throws ClassCastException here.
                    GoPlayDetailsFragment2 goPlayDetailsFragment = (GoPlayDetailsFragment2) lifecycleOwner;
                    goPlayDetailsFragment.showMaintenanceSubscription(maintenanceSubResponse);
                }
                // Returns before the final removeComponent, so in maintenance mode only the dialog
                // view is closed.
                return;
            } else if (isInAppPurchaseHost && errorInAppPurchase) {
                // Example: host inapp-purchase with method=midtrans&content_uid=42 broadcasts
                // ACTION_BEGIN_MIDTRANS_TRANSACTION with MIDTRANS_TRANSACTION_CONTENT_UID 42; a
                // missing content_uid sends null.
                midtransTransactionContentUid = errorCallToActionUri.getQueryParameter("content_uid");
                Intent beginMidtransTransactionIntent = new Intent("ACTION_BEGIN_MIDTRANS_TRANSACTION");
                beginMidtransTransactionIntent.putExtra("MIDTRANS_TRANSACTION_CONTENT_UID", midtransTransactionContentUid);
                // LocalBroadcastManager delivers only to receivers registered in this process.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(beginMidtransTransactionIntent);
            } else {
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(deepLinkUri)));
                } catch (ActivityNotFoundException e) {
                    // When no app handles the deep link, the home screen opens instead of the
                    // click failing.
                    activity.startActivity(new Intent(activity, HomeActivity2.class));
                }
            }
        }
        // Reached for a null CTA and after the purchase and deep-link branches; an unset
        // dialogComponent throws UninitializedPropertyAccessException.
        DialogComponent dialogComponent2 = owner.dialogComponent;
        if (dialogComponent2 != null) {
            dialogComponent2.removeComponent();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialogComponent");
            throw null;
        }
    }

    public ErrorCtaClickListener(ParsedError error, EpisodeRowDelegate owner, BookshelfUtils utils, FragmentActivity activity) {
        this.error = error;
        this.owner = owner;
        this.utils = utils;
        this.activity = activity;
    }
}
