/*
 * Counts down for a given duration, ticking every 100 ms. On each tick it writes the remaining
 * whole seconds into the view model's viewer count, and it writes 0 when finished.
 */
package app.support;

import android.os.CountDownTimer;

import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;

public final class MessagingCountdownTimer extends CountDownTimer {
    public final MessagingViewModel viewModel;

    @Override
    public final void onFinish() {
        this.viewModel.getViewerCount().setValue(0);
    }

    public MessagingCountdownTimer(MessagingViewModel messagingViewModel, long j) {
        super(j, 100);
        this.viewModel = messagingViewModel;
    }

    /**
     * Example: 2350 ms left gives ceil(2.35) = 3.
     */
    @Override
    public final void onTick(long j) {
        // remaining time rounded up to whole seconds
        this.viewModel.getViewerCount().setValue((int) (float) Math.ceil((float) j / 1000));
    }
}
