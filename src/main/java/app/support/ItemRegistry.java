/*
 * Keeps a list of keys beside a key-to-entry map, plus a changed flag.
 */
package app.support;

import java.util.ArrayList;
import java.util.HashMap;

public final class ItemRegistry {
    public final ArrayList indexList = new ArrayList<>();
    public final HashMap entries = new HashMap();
    public boolean changed;

    /**
     * Returns the entry only when the key is in both indexList and entries; otherwise null.
     */
    public final BaseStats getEntry(int key) {
        return this.indexList.contains(Integer.valueOf(key)) && this.entries.containsKey(Integer.valueOf(key)) ? (BaseStats) this.entries.get(Integer.valueOf(key)) : null;
    }
}
