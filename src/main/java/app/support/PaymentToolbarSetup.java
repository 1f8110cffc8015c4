/*
 * Runnable that sets up the payment methods toolbar. It sets the back icon, tinted with the
 * theme's primary dark colour when one is configured, and a navigation click handler that hides
 * the keyboard and then goes back.
 */
package app.support;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.activities.PaymentMethodsActivity;

public final class PaymentToolbarSetup implements Runnable {
    public final PaymentMethodsActivity activity;

    public PaymentToolbarSetup(PaymentMethodsActivity paymentMethodsActivity) {
        this.activity = paymentMethodsActivity;
    }

    @Override
    public final void run() {
        Drawable drawable = ContextCompat.getDrawable(this.activity, R.drawable.ic_back);
        // A missing theme or a colour of 0 counts as unset, so the drawable keeps its own colours.
        if (this.activity.I.getColorTheme() != null && this.activity.I.getColorTheme().getPrimaryDarkColor() != 0) {
            drawable.setColorFilter(this.activity.I.getColorTheme().getPrimaryDarkColor(), PorterDuff.Mode.SRC_ATOP);
        }
        this.activity.J.setNavigationIcon(drawable);
        this.activity.J.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The keyboard is hidden before onBackPressed so it is closed before the activity
                // handles the back navigation.
                CardFormatter.hideKeyboard(PaymentToolbarSetup.this.activity);
                PaymentToolbarSetup.this.activity.onBackPressed();
            }
        });
    }
}
