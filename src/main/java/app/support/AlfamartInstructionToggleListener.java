/*
 * Click handler that toggles the activity's y view between shown and gone. It swaps the arrow icon
 * on the activity's z view to match, tinted with the activity's c color. Nothing happens at all
 * while that color is 0.
 */
package app.support;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.alfamart.status.AlfamartStatusActivity;

public final class AlfamartInstructionToggleListener implements View.OnClickListener {
    public final AlfamartStatusActivity statusActivity;

    public AlfamartInstructionToggleListener(AlfamartStatusActivity alfamartStatusActivity) {
        this.statusActivity = alfamartStatusActivity;
    }

    @Override
    public final void onClick(View view) {
        Drawable drawable;
        AlfamartStatusActivity alfamartStatusActivity = this.statusActivity;
        int i = AlfamartStatusActivity.D;
        int color = alfamartStatusActivity.c;
        // With color 0 the click is ignored entirely: neither the visibility nor the icon changes.
        if (color != 0) {
            // 0 is View.VISIBLE, so a visible section collapses and shows the expand-more arrow,
            // and a hidden one expands and shows expand-less.
            if (alfamartStatusActivity.y.getVisibility() == 0) {
                drawable = ContextCompat.getDrawable(alfamartStatusActivity, R.drawable.ic_expand_more);
                alfamartStatusActivity.y.setVisibility(View.GONE);
            } else {
                drawable = ContextCompat.getDrawable(alfamartStatusActivity, R.drawable.ic_expand_less);
                alfamartStatusActivity.y.setVisibility(View.VISIBLE);
            }
            // The visibility has already been switched before this block. A failure while tinting
            // or setting the icon, for example a null drawable, leaves the section toggled with
            // the old arrow. The exception is only logged under the method name together with the
            // activity's u string.
            try {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                alfamartStatusActivity.z.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } catch (RuntimeException e) {
                String str = alfamartStatusActivity.u;
                TextHelper.logException(e, AppUtils2.startStringBuilder("changeToggleInstructionVisibility"), str);
            }
        }
    }
}
