/*
 * Dialog click listener that dismisses the dialog whichever button is pressed; the mode set at
 * construction only picks the branch that runs.
 */
package app.support;

import android.content.DialogInterface;

import com.telvazo.live.legacy.features.home.messaging.MessageActionsFragment;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener {
  public final int mode;

  public DialogDismissListener2(int mode) {
    this.mode = mode;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // Both branches dismiss the dialog; mode 0 also reads MessageActionsFragment.DEFAULT_INDEX,
    // and any other mode first rejects a null dialog.
    switch (this.mode) {
      case 0: {
        int defaultIndex = MessageActionsFragment.DEFAULT_INDEX;
        dialogInterface.dismiss();
        return;
      }
      default:
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        dialogInterface.dismiss();
        return;
    } 
  }
}
