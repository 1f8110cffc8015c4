/*
 * Click handler that opens a yes/no confirmation dialog on the given CreditCardDetailsActivity.
 */
package app.support;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.creditcard.details.CreditCardDetailsActivity;

public final class CardDeleteClickListener implements View.OnClickListener {
  public final CreditCardDetailsActivity activity;

  public CardDeleteClickListener(CreditCardDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // Each click builds and shows a new dialog. Yes hands control to DeleteCardDialogListener with
    // the same activity, No to CancelDeleteCardListener.
    new AlertDialog.Builder(activity)
        .setMessage(R.string.card_delete_message)
        .setPositiveButton(R.string.text_yes, new DeleteCardDialogListener(activity))
        .setNegativeButton(R.string.text_no, new CancelDeleteCardListener())
        .create()
        .show();
  }
}
