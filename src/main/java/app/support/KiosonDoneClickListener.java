/*
 * Handles the done tap on the Kioson status screen: it calls e on the activity's C with two
 * labels, then finishes the activity.
 */
package app.support;

import android.view.View;

import com.midtrans.sdk.uikit.views.kioson.status.KiosonStatusActivity;

public final class KiosonDoneClickListener implements View.OnClickListener {
  public final KiosonStatusActivity activity;

  public KiosonDoneClickListener(KiosonStatusActivity statusActivity) {
    super();
    this.activity = statusActivity;
  }


  @Override
  public final void onClick(View view) {
    this.activity.C.e("Done Kioson", "Kioson Payment Code");
    this.activity.finish();
  }
}
