/*
 * Holds an enabled flag, a set of listeners and a map of entries, plus a no-argument Callback2
 * interface.
 */
package app.support;

import java.util.HashMap;

public final class ListenerRegistry {
    public boolean enabled = false;

    public final CompactHashSet listeners = new CompactHashSet<>();
    public final HashMap entries = new HashMap<>();

    public interface Callback2 {
        void onEvent();
    }
}
