/*
 * Countdown that publishes the remaining whole seconds to the view model's send delay value,
 * ticking every 100 ms and setting 0 when it finishes.
 */
package app.support;

import android.os.CountDownTimer;

import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;

public final class LiveStreamCountdownTimer extends CountDownTimer {
    public final LiveStreamViewModel viewModel;

    @Override  // android.os.CountDownTimer
    public final void onFinish() {
        this.viewModel.getSendDelayFlow().setValue(0);
    }

    @Override  // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Rounds up, so 2350 ms left publishes 3 and 900 ms left publishes 1.
        this.viewModel.getSendDelayFlow().setValue((int) (float) Math.ceil((float) millisUntilFinished / 1000));
    }

    public LiveStreamCountdownTimer(LiveStreamViewModel viewModel, long millisInFuture) {
        super(millisInFuture, 100L);
        this.viewModel = viewModel;
    }
}
