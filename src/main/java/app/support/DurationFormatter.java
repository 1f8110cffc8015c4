/*
 * Turns a millisecond duration into localized minutes-and-seconds text from the activity's string
 * resources, using singular or plural words.
 */
package app.support;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.abstracts.BasePaymentActivity;

public final class DurationFormatter {

  public static String formatDuration(BasePaymentActivity activity, long totalTime) {
    String timeStr = "";
    if (activity != null) {
      // Trace: 125000 ms gives 125 seconds, so seconds 5 and minutes 2; sub-second remainders are
      // dropped, and zero parts are left out.
      int seconds = (int)(totalTime / 1000L % 60L);
      int minutes = (int)(totalTime / 1000L / 60L);

      if (minutes > 1) {
        timeStr = minutes + " " + activity.getString(R.string.minutes);
      } else if (minutes > 0) {
        timeStr = minutes + " " + activity.getString(R.string.minute);
      }
      if (seconds > 1) {
        timeStr += " " + seconds + " " + activity.getString(R.string.seconds);
      } else if (seconds > 0) {
        timeStr += " " + seconds + " " + activity.getString(R.string.second);
      }
    }
    return timeStr;
  }
}
