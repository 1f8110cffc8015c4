/*
 * On each click, loads the tablet QR-scan confirmation string from the activity's resources and
 * passes it to the activity's j0 method.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.gopay.status.GoPayStatusActivity;

public final class GoPayQrClickListener implements View.OnClickListener {
    public final GoPayStatusActivity activity;

    public GoPayQrClickListener(GoPayStatusActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String str = this.activity.getString(R.string.confirm_gopay_qr_scan_tablet);
        this.activity.j0(str);
    }
}
