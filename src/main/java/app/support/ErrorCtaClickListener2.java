/*
 * Handles the call-to-action button of an error dialog on the home tab. A cta whose host is
 * inapp-purchase with method=midtrans sends a local broadcast to begin a transaction. Any other
 * cta is opened as a deep link, falling back to HomeActivity2. The dialog component is removed
 * after every click.
 */
package app.support;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.telvazo.android.data.models.network.ParsedError;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.home.fragment.HomeTabFragment2;

public final class ErrorCtaClickListener2 implements View.OnClickListener {

  public final ParsedError error;
  public final HomeTabFragment2 fragment;
  public final Activity activity;

  public ErrorCtaClickListener2(ParsedError error, HomeTabFragment2 fragment, FragmentActivity activity) {
    this.error = error;
    this.fragment = fragment;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (error.getCta() != null) {
      String deepLink = DeepLinkResolver.resolveDeepLink(error.getCta());
      Uri uri = Uri.parse(error.getCta());
      // Both checks go through StringUtils.isSameText. The broadcast path needs host
      // inapp-purchase and the query parameter method=midtrans.
      boolean isInAppPurchase = StringUtils.isSameText(uri.getHost(), "inapp-purchase");
      boolean isMidtrans = StringUtils.isSameText(uri.getQueryParameter("method"), "midtrans");

      if (isInAppPurchase && isMidtrans) {
        // When content_uid is absent, getQueryParameter returns null and the extra is sent as
        // null.
        String contentUid = uri.getQueryParameter("content_uid");
        Intent broadCastIntent = new Intent("ACTION_BEGIN_MIDTRANS_TRANSACTION");
        broadCastIntent.putExtra("MIDTRANS_TRANSACTION_CONTENT_UID", contentUid);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(broadCastIntent);
      } else {
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
          activity.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
          activity.startActivity(new Intent(activity, HomeActivity2.class));
        }
      }
    }
    // This runs whether or not the error has a cta, so every click removes the dialog component.
    fragment.getDialogComponent().removeComponent();
  }
}
