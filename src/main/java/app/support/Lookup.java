/*
 * Declares a string-keyed lookup that returns EmptyList, plus a shared implementation that answers
 * every key with the same empty instance.
 */
package app.support;

import kotlin.collections.EmptyList;

public interface Lookup {

    final class EmptyLookup implements Lookup {
        public static final EmptyLookup INSTANCE = new EmptyLookup();

        @Override
        public final EmptyList lookup(String key) {
            return EmptyList.INSTANCE;
        }
    }

    EmptyList lookup(String key);
}
