/*
 * Counts down to a mission deadline once per second and writes the remaining time into the
 * floating mission button's timer text. When the countdown ends, it tells the button, then after a
 * delay asks the button's listener to run its header-click action.
 */
package app.support;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.custom.view.FloatingMissionButtonView;

import java.util.concurrent.TimeUnit;

public final class MissionCountdownTimer extends CountDownTimer {
   public static final int DEFAULT_VALUE = 0;
   public final FloatingMissionButtonView missionButton;
   public final long retryCount;

   /**
    * A retryCount other than zero shortens the follow-up delay from 5000 ms to 1000 ms.
    */
   public MissionCountdownTimer(FloatingMissionButtonView missionButton, long retryCount, long millisInFuture) {
      // The tick interval is 1000 ms, so the text refreshes once per second.
      super(millisInFuture, 1000L);
      this.missionButton = missionButton;
      this.retryCount = retryCount;
   }

   @Override
   public void onFinish() {
      this.missionButton.onCountdownFinished();
      long delay;
      if(this.retryCount != 0L) {
         delay = 1000L;
      } else {
         delay = 5000L;
      }

      // The follow-up asks the listener to fetch the floating mission again.
      final FloatingMissionButtonView button = this.missionButton;
      // The listener is read when the delayed task runs, so a listener set or cleared during the
      // delay is the one used.
      button.postDelayed(() -> {
         if (button.listener != null) {
            button.listener.onHeaderClicked();
         }
      }, delay);
   }

   @Override
   public void onTick(long millisUntilFinished) {
      FloatingMissionButtonView button = this.missionButton;
      int defaultValue = FloatingMissionButtonView.DEFAULT_VALUE;
      TimeUnit unit = TimeUnit.MILLISECONDS;
      // Splits the remaining milliseconds into days, hours, minutes and seconds; for example
      // 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
      long days = unit.toDays(millisUntilFinished);
      long afterDays = millisUntilFinished - TimeUnit.DAYS.toMillis(days);
      long hours = unit.toHours(afterDays);
      long afterHours = afterDays - TimeUnit.HOURS.toMillis(hours);
      long minutes = unit.toMinutes(afterHours);
      long seconds = unit.toSeconds(afterHours - TimeUnit.MINUTES.toMillis(minutes));
      LogHub.verbose("Mission Time Remaining : " + days + "-" + hours + "-" + minutes + "-" + seconds);
      TextView countdownText = button.binding.timerText;
      String text;
      // Under a day the text is zero-padded, such as "03:05:09"; otherwise it is a plural day
      // string, or null when the view has no context.
      if(days == 0L) {
         text = StringFormats.formatArgs(new Object[]{hours, minutes, seconds}, 3, "%02d:%02d:%02d", "format(format, *args)");
      } else {
         Context context = button.getContext();
         text = context != null ? context.getResources().getQuantityString(R.plurals.day_in_plurals, (int)days, Long.valueOf(days)) : null;
      }

      countdownText.setText(text);
   }
}
