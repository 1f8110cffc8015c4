/*
 * Fills a caller-supplied CacheDirectives object from Cache-Control parameters that HeaderParser
 * passes in one at a time. Each recognized directive name sets one field.
 */
package app.support;

public final class CacheControlHeaderParser implements HeaderParser.ParamConsumer {
    @Override
    public void onParam(String name, String value) {
        // Names are matched case-insensitively, and a name that matches no branch is ignored.
        if (name.equalsIgnoreCase("no-cache"))
            cacheControl.noCache = true;
        else if (name.equalsIgnoreCase("max-age"))
            cacheControl.maxAgeSeconds = HeaderParser.parseIntSafe(value);
        else if (name.equalsIgnoreCase("max-stale"))
            cacheControl.maxStaleSeconds = HeaderParser.parseIntSafe(value);
        else if (name.equalsIgnoreCase("min-fresh"))
            cacheControl.minFreshSeconds = HeaderParser.parseIntSafe(value);
        else if (name.equalsIgnoreCase("only-if-cached"))
            cacheControl.getClass();
    }

    public CacheControlHeaderParser(CacheDirectives cacheControl) {
        this.cacheControl = cacheControl;
    }

    /**
     * Written in place by onParam, so a directive seen twice keeps the value from its later
     * occurrence.
     */
    public final CacheDirectives cacheControl;
}
