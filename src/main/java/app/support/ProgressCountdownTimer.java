/*
 * Counts down from millisInFuture with a 100 ms tick. Each tick stores the remaining time in
 * lastSyncTime and posts it to the view model's live data; on finish it sets enabled and posts 0.
 */
package app.support;

import android.os.CountDownTimer;

public final class ProgressCountdownTimer extends CountDownTimer {
  public final StateViewModel viewModel;

  public ProgressCountdownTimer(StateViewModel receiver, long millisInFuture) {
    super(millisInFuture, (long) 100);
    viewModel = receiver;
  }

  @Override
  public final void onFinish() {
    StateViewModel mediaControllerViewModel = viewModel;
    mediaControllerViewModel.enabled = true;
    LiveDataUtils.asMutable(mediaControllerViewModel.liveData).postValue(0);
  }

  @Override
  public final void onTick(long millisUntilFinished) {
    StateViewModel mediaControllerViewModel = viewModel;
    mediaControllerViewModel.lastSyncTime = millisUntilFinished;
    // Example: a 3000 ms timer posts values falling from about 3000 in steps of roughly 100; the
    // long is cast to int for posting.
    LiveDataUtils.asMutable(mediaControllerViewModel.liveData).postValue((int) millisUntilFinished);
  }
}
