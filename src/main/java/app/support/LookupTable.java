/*
 * Wraps the given map of integer keys to Types values, keeping the same instance.
 */
package app.support;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LookupTable {

    public final Map<Integer, Types> entries;

    public LookupTable(LinkedHashMap map) {
        entries = map;
    }
}
