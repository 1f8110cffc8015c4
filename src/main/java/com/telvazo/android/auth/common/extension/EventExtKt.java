/*
 * Formats the current instant in the Asia/Jakarta zone as yyyy-MM-dd'T'HH:mm:ss followed by a
 * numeric offset such as +0700.
 */
package com.telvazo.android.auth.common.extension;

import app.support.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Util functions for events
 * */
public final class EventExtKt {
    public static final String getSystemDateInJakartaTimeZone() {
        String dateFormatterPattern = "yyyy-MM-dd'T'HH:mm:ssZ";
        String timeZoneId = "Asia/Jakarta";
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatterPattern);
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
        dateFormat.setTimeZone(timeZone);
        // The calendar's zone does not change the instant. The formatter's zone, set above, is
        // what converts it to Jakarta time.
        Date date = Calendar.getInstance(timeZone).getTime();
        String dateString = dateFormat.format(date);
        Intrinsics.checkNotNullExpressionValue(dateString, "dateFormat.format(calendar.time)");
        return dateString;
    }
}
