package app.support;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset that the line-based journal files are read in. */
public final class StreamCharsets {
    public static final Charset SUPPORTED = StandardCharsets.US_ASCII;

    private StreamCharsets() {
    }
}
