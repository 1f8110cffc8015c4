/*
 * Handles the completion callback for an ImageView result on GoPayStatusActivity's QR code frame.
 * With no exception, it makes the frame background transparent and sets z to GONE. On failure, it
 * paints the frame light gray, shows z, logs the exception message and shows the error_qr_code
 * toast. Both paths call i0 with the success flag and then P.
 */
package app.support;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.midtrans.sdk.corekit.core.Logger;
import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.gopay.status.GoPayStatusActivity;

public final class GoPayQrCallback implements CompletionListener<ImageView> {
    public final GoPayStatusActivity activity;

    public GoPayQrCallback(GoPayStatusActivity goPayStatusActivity) {
        this.activity = goPayStatusActivity;
    }

    @Override
    public final void onResult(java.lang.Object obj, java.lang.Exception exc) {
        ImageView imageView = (ImageView) obj;
        if (exc == null) {
            ((FrameLayout) this.activity.findViewById(R.id.gopay_qr_code_frame)).setBackgroundColor(0);
            // 8 is View.GONE; the failure branch passes 0, which is View.VISIBLE.
            this.activity.z.setVisibility(8);
            GoPayStatusActivity.i0(this.activity, true);
            this.activity.P();
        } else {
            ((FrameLayout) this.activity.findViewById(R.id.gopay_qr_code_frame)).setBackgroundColor(this.activity.getResources().getColor(R.color.light_gray));
            this.activity.z.setVisibility(0);
            int i = GoPayStatusActivity.C;
            Logger.e("GoPayStatusActivity", exc.getMessage());
            GoPayStatusActivity.i0(this.activity, false);
            this.activity.P();
            // Toast duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, this.activity.getString(R.string.error_qr_code), 0).show();
        }
    }
}
