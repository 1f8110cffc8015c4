/*
 * CountDownTimer that ticks every 100 ms and publishes the whole seconds remaining to the view
 * model's status state, setting 0 when it finishes.
 */
package app.support;

import android.os.CountDownTimer;

import com.telvazo.live.legacy.features.recordedevent.RecordedEvent2ViewModel;

public final class RecordedCountdownTimer extends CountDownTimer {
    public final RecordedEvent2ViewModel viewModel;

    public RecordedCountdownTimer(RecordedEvent2ViewModel recordedEvent2ViewModel, long millisInFuture) {
        super(millisInFuture, 100);
        this.viewModel = recordedEvent2ViewModel;
    }

    @Override
    public final void onFinish() {
        this.viewModel.getStatusState().setValue(0);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        float f = (float) 1000;
        // Rounds up, so 2300 ms left shows 3 and 1 ms shows 1; only onFinish sets 0.
        this.viewModel.getStatusState().setValue(Integer.valueOf((int) ((float) Math.ceil(((float) millisUntilFinished) / f))));
    }
}
