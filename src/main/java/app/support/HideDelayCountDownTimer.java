package app.support;

import android.os.CountDownTimer;

import com.telvazo.live.legacy.features.livestream.supervg.VirtualGiftComboTimerViewModel;

/** Counts down the time left before the first standard VG slides out, as ComboTimer does for the second. */
public final class HideDelayCountDownTimer extends CountDownTimer {
  public final VirtualGiftComboTimerViewModel viewModel;

  public HideDelayCountDownTimer(long millisInFuture, VirtualGiftComboTimerViewModel viewModel) {
    super(millisInFuture, 100L);
    this.viewModel = viewModel;
  }

  @Override
  public final void onFinish() {
    this.viewModel.getHideDelayLeft().setValue(0L);
  }

  @Override
  public final void onTick(long millisUntilFinished) {
    this.viewModel.getHideDelayLeft().setValue(millisUntilFinished);
  }
}
