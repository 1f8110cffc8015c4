/*
 * Click listener that treats any click on its view as a back press on the stored
 * terms-and-conditions activity, running that activity's normal back handling.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.views.creditcard.tnc.TermsAndConditionsActivity;

public final class ActivityBackClickListener implements View.OnClickListener {
    public final TermsAndConditionsActivity activity;

    public ActivityBackClickListener(TermsAndConditionsActivity termsAndConditionsActivity) {
        this.activity = termsAndConditionsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
