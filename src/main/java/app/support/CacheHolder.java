/*
 * A singleton instance plus two static raw LinkedHashMaps that keep insertion order and are shared
 * by all callers.
 */
package app.support;

import java.util.LinkedHashMap;

public final class CacheHolder {
    public static final CacheHolder INSTANCE = new CacheHolder();
    public static final LinkedHashMap registry = new LinkedHashMap();
    public static final LinkedHashMap lookup = new LinkedHashMap();
}
