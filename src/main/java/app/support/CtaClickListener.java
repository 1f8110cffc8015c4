/*
 * Handles a click on an error's call-to-action link. If a CTA is present, it either broadcasts a
 * local request to start a Midtrans transaction or opens the link as a VIEW intent. After that it
 * removes the renderer's dialog. The CTA is read in two ways: resolved through DeepLinkResolver
 * for the VIEW intent, and parsed raw for the host and query checks.
 */
package app.support;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.telvazo.android.auth.ui.DialogComponent;
import com.telvazo.android.data.models.network.ParsedError;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemDownloadsViewRenderer;

public final class CtaClickListener implements View.OnClickListener {
    public final ParsedError error;
    public final ItemDownloadsViewRenderer renderer;
    public final Activity activity;

    public CtaClickListener(ParsedError error, ItemDownloadsViewRenderer renderer, FragmentActivity activity) {
        this.error = error;
        this.renderer = renderer;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String cta = this.error.getCta();
        if (cta != null) {
            String resolveDeepLink = DeepLinkResolver.resolveDeepLink(cta);
            Uri uri = Uri.parse(this.error.getCta());
            // Both checks must hold. The host must be "inapp-purchase" and the query must have
            // method=midtrans; with content_uid=42 in that link, the broadcast carries 42 as its
            // extra.
            boolean q0 = StringUtils.equalsNullable(uri.getHost(), "inapp-purchase");
            boolean q02 = StringUtils.equalsNullable(uri.getQueryParameter("method"), "midtrans");
            if (q0 && q02) {
                // If content_uid is absent, the extra is null.
                String queryParameter = uri.getQueryParameter("content_uid");
                Intent intent = new Intent("ACTION_BEGIN_MIDTRANS_TRANSACTION");
                intent.putExtra("MIDTRANS_TRANSACTION_CONTENT_UID", queryParameter);
                LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
            } else {
                try {
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(resolveDeepLink)));
                } catch (ActivityNotFoundException unused) {
                    this.activity.startActivity(new Intent(this.activity, HomeActivity2.class));
                }
            }
        }
        // This runs whether or not a CTA was present. If the dialog component was never set, the
        // next branch throws instead of returning.
        DialogComponent dialogComponent = this.renderer.getDialogComponent();
        if (dialogComponent != null) {
            dialogComponent.removeComponent();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialogComponent");
            throw null;
        }
    }
}
