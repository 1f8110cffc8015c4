/*
 * Counts down a payment's remaining time on a GoPayStatusActivity. Each tick writes the formatted
 * remaining time into the activity's v. On expiry, v is hidden and the expired-payment string is
 * put into A.
 */
package app.support;

import android.os.CountDownTimer;
import android.view.View;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.views.gopay.status.GoPayStatusActivity;

public final class GoPayCountdownTimer extends CountDownTimer
{
    public final GoPayStatusActivity activity;

    public GoPayCountdownTimer(GoPayStatusActivity activity, long millisInFuture)
    {
        // The tick interval is fixed at 1000 ms; the total duration comes from the caller.
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millis)
    {
        // The text is a leading space, the formatted duration, then a full stop.
        activity.v.setText(AppUtils2.startStringBuilder(" ").append(
                                 DurationFormatter.formatDuration(activity, millis)).append(".").toString());
    }

    @Override
    public final void onFinish()
    {
        activity.v.setVisibility(View.GONE);
        GoPayStatusActivity goPayStatusActivity = activity;
        goPayStatusActivity.A.setText(goPayStatusActivity.getString(R.string.gopay_expiration_expired));
    }
}
