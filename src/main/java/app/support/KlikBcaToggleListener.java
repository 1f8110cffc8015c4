/*
 * On click, flips the visibility of the activity's y view and swaps the end icon on its z view
 * between expand-less and expand-more, tinted with the activity's c value.
 */
package app.support;

import androidx.core.content.ContextCompat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.bca_klikbca.status.KlikBcaStatusActivity;

public final class KlikBcaToggleListener implements View.OnClickListener {
  public final KlikBcaStatusActivity activity;

  public KlikBcaToggleListener(KlikBcaStatusActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    int color = activity.c;

    // A value of 0 makes the click a no-op: neither the visibility nor the icon changes.
    if (color != 0) {
      Drawable draw;
      if (activity.y.getVisibility() == View.VISIBLE) {
        draw = ContextCompat.getDrawable(activity, R.drawable.ic_expand_more);
        activity.y.setVisibility(View.GONE);
      } else {
        draw = ContextCompat.getDrawable(activity, R.drawable.ic_expand_less);
        activity.y.setVisibility(View.VISIBLE);
      }

      // A RuntimeException while tinting or setting the icon is logged with activity.u, and the
      // visibility change made above is kept.
      try {
        draw.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        activity.z.setCompoundDrawablesWithIntrinsicBounds(null, null, draw, null);
      } catch (RuntimeException e) {
        TextHelper.logException(e, AppUtils2.startStringBuilder("changeToggleInstructionVisibility"), activity.u);
      }
    }
  }
}
