/*
 * Builds the localised text that says how long content stays available before it expires. The
 * remaining time arrives in seconds, is converted to milliseconds, and is then split by integer
 * division into whole hours and days to choose one of four string resources.
 */
package com.telvazo.android.presentation.video.datamodel;

import app.support.LogHub;
import android.util.Pair;
import app.support.StringFormats;

import android.content.Context;

import com.telvazo.android.R;

import java.util.concurrent.TimeUnit;

public final class GoPlayVideoUtilsKt {
   public static final String getExpiryInfo(Context context, boolean isDownload, Pair<Long, Long> expiryDateSec) {
      // Downloads use the smaller of the two values, and anything else uses only the first. A null
      // pair or a null member counts as 0, so a download with one missing value shows as expired.
      long remTime = isDownload
            ? TimeUnit.SECONDS.toMillis(Math.min(
                  expiryDateSec == null || expiryDateSec.first == null ? 0L : expiryDateSec.first,
                  expiryDateSec == null || expiryDateSec.second == null ? 0L : expiryDateSec.second))
            : TimeUnit.SECONDS.toMillis(expiryDateSec == null || expiryDateSec.first == null ? 0L : expiryDateSec.first);
      LogHub.verbose("rem time: " + remTime + " ms");
      if (remTime <= 0L) {
         return context.getString(R.string.account_expired);
      } else {
         // Integer division truncates. For example, 90000 s gives 1500 min, 25 h and 1 day, so the
         // days text shows 1. 14400 s gives 4 h and 0 days, so the hours text is used. 10800 s
         // gives 3 h, which is not over 3, so the fixed three-hour text is used.
         long seconds = remTime / (long)1000;
         long min = seconds / (long)60;
         long hour = min / (long)60;
         long days = hour / (long)24;
         if (days <= 0L) {
            return hour > 3L ? StringFormats.format(new Object[0], 0, context.getString(R.string.tvod_expiry_after_first_playback, hour), "format(format, *args)") : context.getString(R.string.tvod_expiry_after_first_playback_3h);
         } else {
            String daysText = context.getString(R.string.downloads_expiry_text_days, days);
            return StringFormats.format(new Object[0], 0, daysText, "format(format, *args)");
         }
      }
   }

}
