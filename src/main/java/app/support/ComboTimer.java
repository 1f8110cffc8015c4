/*
 * Countdown that publishes the remaining milliseconds to the view model's marker cooldown value
 * about every 100 ms. It sets the value to 0 when the countdown ends.
 */
package app.support;

import android.os.CountDownTimer;

import com.telvazo.live.legacy.features.livestream.supervg.VirtualGiftComboTimerViewModel;

public final class ComboTimer extends CountDownTimer {
  public final VirtualGiftComboTimerViewModel viewModel;

  public ComboTimer(long millisInFuture, VirtualGiftComboTimerViewModel viewModel) {
    super(millisInFuture, 100L);
    this.viewModel = viewModel;
  }

  @Override
  public final void onFinish() {
    // 0 is written here because Android's CountDownTimer does not deliver a final tick at zero.
    this.viewModel.getMarkerCooldownLeft().setValue(0L);
  }

  @Override
  public final void onTick(long millisUntilFinished) {
    this.viewModel.getMarkerCooldownLeft().setValue(millisUntilFinished);
  }
}
