/*
 * Countdown that rewrites a status screen's text once per second and replaces it with an expiry
 * message when the time runs out.
 */
package app.support;

import android.view.View;
import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.shopeepay.status.ShopeePayStatusActivity;

public final class ShopeePayCountdownTimer extends CountDownTimer {
    public final ShopeePayStatusActivity activity;

    public ShopeePayCountdownTimer(ShopeePayStatusActivity shopeePayStatusActivity, long timerModeYearInMillis) {
        // The total length is the constructor argument in milliseconds, and ticks come every 1000
        // ms.
        super(timerModeYearInMillis, 1000L);
        this.activity = shopeePayStatusActivity;
    }

    @Override
    public final void onFinish() {
        // The countdown text is hidden and the expired message is shown.
        this.activity.v.setVisibility(View.GONE);
        this.activity.A.setText(this.activity.getString(R.string.uikit_shopeepay_expiration_expired));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onTick(long millisUntilFinished) {
        // The text is a leading space, then the formatted remaining time, then a full stop.
        // Example: with 65000 ms left, it shows " " + formatDuration(65000) + ".".
        StringBuilder sb = StringBuilders.create(" ");
        sb.append(DurationFormatter.formatDuration(this.activity, millisUntilFinished));
        sb.append(".");
        this.activity.v.setText(sb.toString());
    }
}
