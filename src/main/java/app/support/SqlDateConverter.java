/*
 * Converts between LocalDate values in entities and java.sql.Date values in the database for
 * requery. Null passes through unchanged in both directions; the static helpers do the conversion
 * and the Converter overrides route to them.
 */
package app.support;

import io.requery.Converter;
import java.sql.Date;
import java.time.LocalDate;

public final class SqlDateConverter implements Converter {
    public static LocalDate toLocalDate(Date date) {
        if (date == null) {
            return null;
        }
        return date.toLocalDate();
    }

    public static Date toSqlDate(LocalDate localDate) {
        return localDate != null ? Date.valueOf(localDate) : null;
    }

    @Override
    public final Class<LocalDate> getMappedType() {
        return LocalDate.class;
    }

    @Override
    public final Integer getPersistedSize() {
        // Null means no fixed persisted size is declared.
        return null;
    }

    @Override
    public final Class<Date> getPersistedType() {
        return Date.class;
    }

    @Override
    public final Object convertToPersisted(Object value) {
        return toSqlDate((LocalDate) value);
    }

    @Override
    public final Object convertToMapped(Class type, Object value) {
        return toLocalDate((Date) value);
    }

}
