/*
 * Click handler for a Danamon Online payment screen. It passes the processing-payment string to
 * the activity's X, reads the authentication token stored by the SDK held by the activity's y, and
 * starts a Danamon Online payment with that token and a PaymentCallback built around the same y.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.danamon_online.DanamonOnlineActivity;

public final
class DanamonPayClickListener implements View.OnClickListener {
    public final DanamonOnlineActivity activity;

    public DanamonPayClickListener(DanamonOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DanamonOnlineActivity activity = this.activity;
        activity.X(activity.getString(R.string.processing_payment));
        ObservableHolder controller = this.activity.y;
        String token = controller.getMidtransSdk().readAuthenticationToken();
        controller.getMidtransSdk().paymentUsingDanamonOnline(token, new PaymentCallback(controller));

    }
}
