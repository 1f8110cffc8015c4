/*
 * Handles a dialog click by dismissing the dialog, passing the processing_delete string to the
 * activity's X method, then calling deleteCard with the activity's g0 and e0's savedCards. The
 * which argument is ignored, so any button runs the deletion.
 */
package app.support;

import android.content.DialogInterface;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.creditcard.details.CreditCardDetailsActivity;

public final class DeleteCardDialogListener implements DialogInterface.OnClickListener {

    public final CreditCardDetailsActivity activity;

    public DeleteCardDialogListener(CreditCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.X(activity.getString(R.string.processing_delete));
        activity.e0.deleteCard(activity.g0, activity.e0.savedCards);
    }

}
