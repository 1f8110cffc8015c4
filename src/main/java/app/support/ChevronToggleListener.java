/*
 * Click listener for a status screen. On each click it flips the activity's B flag; when the flag
 * becomes true it shows an up chevron and the details layout, and when it becomes false it shows a
 * down chevron and hides the layout.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.shopeepay.status.ShopeePayStatusActivity;
import com.midtrans.sdk.uikit.widgets.DefaultTextView;

public final class ChevronToggleListener implements View.OnClickListener {
    public final ShopeePayStatusActivity activity;
    public final DefaultTextView chevronView;
    public final LinearLayout detailsLayout;

    public ChevronToggleListener(ShopeePayStatusActivity shopeePayStatusActivity, DefaultTextView defaultTextView, LinearLayout linearLayout) {
        this.activity = shopeePayStatusActivity;
        this.chevronView = defaultTextView;
        this.detailsLayout = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z = !this.activity.B;
        this.activity.B = z;
        int i = z ? R.drawable.ic_chevron_up : R.drawable.ic_chevron_down;
        // Zeros for the left, top and bottom slots leave only the right-hand drawable set.
        this.chevronView.setCompoundDrawablesWithIntrinsicBounds(0, 0, i, 0);
        // Visibility 0 is VISIBLE and 8 is GONE, so the hidden layout takes no space.
        this.detailsLayout.setVisibility(this.activity.B ? 0 : 8);
    }
}
