/*
 * Countdown for a virtual gift combo that publishes the remaining time to the view model and
 * resets the model when time runs out.
 */
package app.support;

import android.os.CountDownTimer;

import com.telvazo.live.legacy.features.livestream.supervg.VirtualGiftComboTimerViewModel;

public final class VirtualGiftComboTimer extends CountDownTimer {
    public final VirtualGiftComboTimerViewModel viewModel;

    public VirtualGiftComboTimer(long millisInFuture, VirtualGiftComboTimerViewModel virtualGiftComboTimerViewModel) {
        // Ticks every 10 ms, so a 3000 ms combo posts up to about 300 falling values before
        // onFinish.
        super(millisInFuture, 10);
        this.viewModel = virtualGiftComboTimerViewModel;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.viewModel.getComboTimeLeft().setValue(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        this.viewModel.reset();
    }
}
