/*
 * A requery converter that maps LocalTime fields to SQL Time columns and back. Both static helpers
 * return null for null input, so a null column stays null in both directions.
 */
package app.support;

import io.requery.Converter;
import java.sql.Time;
import java.time.LocalTime;

public final class TimeConverter implements Converter {
    public static LocalTime toLocalTime(Time time) {
        if (time == null) {
            return null;
        }
        return time.toLocalTime();
    }

    public static Time toTime(LocalTime localTime) {
        if (localTime == null) {
            return null;
        }
        // Time.valueOf keeps only hours, minutes and seconds, so any nanoseconds in the LocalTime
        // are lost when the value is saved.
        return Time.valueOf(localTime);
    }

    @Override
    public final Class<Time> getPersistedType() {
        return Time.class;
    }

    @Override
    public final Object convertToMapped(Class cls, Object value) {
        return toLocalTime((Time) value);
    }

    @Override
    public final Object convertToPersisted(Object value) {
        return toTime((LocalTime) value);
    }

    @Override
    public final Integer getPersistedSize() {
        return null;
    }

    @Override
    public final Class<LocalTime> getMappedType() {
        return LocalTime.class;
    }
}
