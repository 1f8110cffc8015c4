/*
 * Forwards each click to the BasePaymentActivity given at construction by calling its a0 method;
 * the clicked view itself is ignored.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public final class ActivityClickListener2 implements View.OnClickListener {
    public final BasePaymentActivity activity;

    public final void onClick(View it) {
        this.activity.a0();
    }

    public ActivityClickListener2(BasePaymentActivity activity) {
        this.activity = activity;
    }
}
