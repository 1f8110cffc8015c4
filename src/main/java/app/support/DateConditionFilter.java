/*
 * Matches a date condition by shifting the other condition's millisecond value forward and
 * formatting it as a local date-time string. It then delegates to ConditionFilter.matchesCondition
 * with an absolute "on" condition.
 */
package app.support;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateConditionFilter<T extends Comparable<T> & ValueProvider<Double>> extends ConditionFilter {

    public static boolean matchesAbsoluteDate(FilterCondition filterCondition, FilterCondition filterCondition2) {
        // the compared value is moved forward by one day (in milliseconds)
        long time = (long) ((Double) filterCondition2.getValue() + 8.64E07);
        Date date = new Date(time);
        // Formats in the default time zone; in UTC, a value of 0.0 becomes 86400000 ms, formatted
        // as 1970-01-02T00:00:00.
        String formatted = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
        return ConditionFilter.matchesCondition(filterCondition, filterCondition2, new FilterCondition(formatted, "absolute", "on"));
    }
}
