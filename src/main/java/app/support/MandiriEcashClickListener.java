/*
 * Click handler that confirms a Mandiri e-Cash payment for its activity. It calls the activity's W
 * method and records the confirm event, then starts the payment through the SDK with the stored
 * authentication token and a callback built around the presenter.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.views.mandiri_ecash.MandiriEcashPaymentActivity;

public final class MandiriEcashClickListener implements View.OnClickListener {
    public final MandiriEcashPaymentActivity activity;

    public MandiriEcashClickListener(MandiriEcashPaymentActivity mandiriEcashPaymentActivity) {
        this.activity = mandiriEcashPaymentActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.W();
        this.activity.v.trackEvent("Confirm Payment Mandiri e-Cash", "Mandiri e-Cash");
        MandiriEcashPaymentPresenter mandiriEcashPaymentPresenter = this.activity.v;
        mandiriEcashPaymentPresenter.getSdk().paymentUsingMandiriEcash(mandiriEcashPaymentPresenter.getSdk().readAuthenticationToken(), new MandiriEcashPaymentCallback(mandiriEcashPaymentPresenter));
    }
}
