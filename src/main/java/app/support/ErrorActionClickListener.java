/*
 * Click handler for an error dialog's action button, built from the parsed error, the details
 * fragment that owns the dialog, and the host activity. When the error has a CTA, it first parses
 * maintenance settings into a MaintenanceSubscriptionResponse. If maintenance is active, it shows
 * the maintenance screen in place of the dialog. Otherwise the CTA either starts a Midtrans
 * purchase through a local broadcast or opens as a VIEW deep link. The dialog component is then
 * removed.
 */
package app.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.telvazo.android.auth.ui.DialogComponent;
import com.telvazo.android.auth.ui.DialogComponentViewImpl;
import com.telvazo.android.data.models.network.ParsedError;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

public final class ErrorActionClickListener implements View.OnClickListener {
    public final ParsedError error;
    public final Activity activity;
    public final GoPlayDetailsFragment2 fragment;

    public ErrorActionClickListener(ParsedError error, GoPlayDetailsFragment2 fragment, FragmentActivity activity) {
        this.error = error;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ParsedError error = this.error;
        GoPlayDetailsFragment2 fragment = this.fragment;
        Activity activity = this.activity;
        String cta = error.getCta();
        if (cta != null) {
            // The value is read under the key maintenance_subscription_android, with the inline
            // JSON passed along as the second argument, and is then parsed with Gson.
            String maintenanceJson = StringFormats.getString("maintenance_subscription_android", "{\"status\": false, \"title_en\": \"We will be back soon!\", \"body_en\": \"Opps we\'re performing some maintenance at the moment. We will back soon.\", \"button_en\": \"Let\'s watch live shows\", \"title_id\": \"Kita segera kembali!\", \"body_id\": \"Opps kita sedang mengadakan pemeliharaan berkala saat ini. Kita akan segera kembali.\", \"button_id\": \"Nonton acara live dulu\"}");
            MaintenanceSubscriptionResponse maintenanceSubscriptionResponse = GsonInstrumentation.fromJson(new Gson(), maintenanceJson, MaintenanceSubscriptionResponse.class);
            // When maintenance is active, the early return skips removeComponent at the end, so
            // only the dialog view is closed before the maintenance screen appears.
            if (maintenanceSubscriptionResponse.getStatus()) {
                DialogComponent dialogComponent = fragment.dialogComponent;
                DialogComponentViewImpl dialogView = dialogComponent.getDialogView();
                if (dialogView != null) {
                    dialogView.closeDialog();
                }
                fragment.showMaintenanceSubscription(maintenanceSubscriptionResponse);
                return;
            }
            // The resolved link is used only for the VIEW intent below; the purchase check parses
            // the raw CTA instead.
            String deepLink = DeepLinkResolver.resolveDeepLink(cta);
            Uri uri = Uri.parse(error.getCta());
            boolean isInAppPurchase = StringUtils.isEqual(uri.getHost(), "inapp-purchase");
            boolean isMidtrans = StringUtils.isEqual(uri.getQueryParameter("method"), "midtrans");
            if (isInAppPurchase && isMidtrans) {
                String contentId = uri.getQueryParameter("content_uid");
                Intent intent = new Intent("ACTION_BEGIN_MIDTRANS_TRANSACTION");
                intent.putExtra("MIDTRANS_TRANSACTION_CONTENT_UID", contentId);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            } else {
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)));
                } catch (ActivityNotFoundException e) {
                    // If no activity can handle the deep link, the app goes to the home screen
                    // instead of crashing.
                    activity.startActivity(new Intent(activity, HomeActivity2.class));
                }
            }
        }
        // This line runs when the CTA is null and after either navigation path, but never after
        // the maintenance branch.
        DialogComponent component = this.fragment.dialogComponent;
        component.removeComponent();
    }
}
