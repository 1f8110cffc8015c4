package app.support;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class IsoDateFormats {

    /**
     * Z writes the offset without a colon, such as +0700. Locale.US keeps the digits and text
     * ASCII.
     */
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    /** The same format under the name the live screens use. */
    public static final SimpleDateFormat rfc3339DateFormat = isoDateFormat;
}
