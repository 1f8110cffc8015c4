/*
 * Shared US-locale formatters, one for a weekday, day, short month and year date and one for a
 * 12-hour time with an AM/PM marker.
 */
package app.support;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {

    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("E, dd MMM yyyy", Locale.US);
    public final static SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
}
