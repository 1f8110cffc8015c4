package app.support;

import java.time.OffsetDateTime;
import java.util.Date;

/**
 * Reads the ISO 8601 timestamps the backend sends (inbox messages' "created_at", with their
 * offset); a text that is not one throws, and the caller shows it as it came.
 */
public final class DateParser {
    private DateParser() {
    }

    public static Date parse(String text) {
        return Date.from(OffsetDateTime.parse(text).toInstant());
    }
}
