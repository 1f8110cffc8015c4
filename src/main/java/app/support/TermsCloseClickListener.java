/*
 * Closes the terms screen: it sets the result to -1, which is Activity.RESULT_OK, then goes back,
 * so the calling screen receives that result.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.views.creditcard.tnc.TermsAndConditionsActivity;

public final class TermsCloseClickListener implements View.OnClickListener {

  public final TermsAndConditionsActivity activity;

  public TermsCloseClickListener(TermsAndConditionsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.setResult(-1);
    activity.onBackPressed();
  }
}
