/*
 * Formats an asset's scheduled time, stored in seconds, either as a day and date or as a 12-hour
 * clock time. It returns an empty string when the asset has no metadata or no schedule.
 */
package app.support;

import com.telvazo.android.data.models.main.asset.Md;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ScheduleFormatter {

    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("E, dd MMM yyyy", Locale.US);
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("d MMM yy", Locale.US);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);

    public static final String formatScheduleDate(AssetItem assetItem) {
        final String scheduleDate;
        final Md md = assetItem.asset.getMd();
        final Long timeStamp = md != null ? md.getSchedule() : null;
        // Seconds are multiplied into milliseconds for Date, so 1700000000 becomes 1700000000000,
        // and the text follows the device's default time zone.
        scheduleDate = timeStamp != null ? fullDateFormat.format(new Date(timeStamp * 1000)) : null;
        return scheduleDate == null ? "" : scheduleDate;
    }

    public static final String formatScheduleTime(AssetItem assetItem) {
        final String scheduleTime;
        final Md md = assetItem.asset.getMd();
        final Long timeStamp = md != null ? md.getSchedule() : null;
        // Uses the same null handling as the date, giving times such as 09:05 PM.
        scheduleTime = timeStamp != null ? timeFormat.format(new Date(timeStamp * 1000)) : null;
        return scheduleTime == null ? "" : scheduleTime;
    }
}
