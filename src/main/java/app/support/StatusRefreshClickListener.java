/*
 * Click handler that, for the stored transaction id, calls the activity's W method and then sends
 * a status request built from its y field, enqueued with a callback bound to the same activity.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.abstracts.BaseActivity;
import com.midtrans.sdk.uikit.views.gopay.status.GoPayStatusActivity;

public final class StatusRefreshClickListener implements View.OnClickListener {
    public final GoPayStatusActivity activity;
    public final String transactionId;

    public StatusRefreshClickListener(GoPayStatusActivity goPayStatusActivity, String str) {
        this.activity = goPayStatusActivity;
        this.transactionId = str;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        int i = GoPayStatusActivity.C;
        baseActivity.W();
        GoPayStatusActivity goPayStatusActivity2 = this.activity;
        String str = this.transactionId;
        // Each click sends a new request; repeated clicks are not merged here.
        ImageContext.from(goPayStatusActivity2.y).requestStatus(str).enqueue(new GoPayQrCallback(goPayStatusActivity2));
    }
}
