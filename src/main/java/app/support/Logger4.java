package app.support;

/**
 * Log sink taking two strings; implementers decide how each is used.
 */
public interface Logger4 {
    void log(String str, String str2);
}
