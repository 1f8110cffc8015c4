/*
 * When the challenge dialog is shown, this locks it open: the back press and taps outside no
 * longer dismiss it, and its behavior's state is set to 3.
 */
package app.support;

import android.content.DialogInterface;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

  public final PrivyChallengeDialog bottomSheet;

  public BottomSheetShowListener(PrivyChallengeDialog bottomSheet) {
    this.bottomSheet = bottomSheet;
  }

  @Override
  public void onShow(DialogInterface dialogInterface) {
    bottomSheet.setCancelable(false);
    bottomSheet.setCanceledOnTouchOutside(false);
    bottomSheet.getBehavior().setState(3);
  }
}
