/*
 * Abstract store read through typed keys; get returns the value for one key, and getEntries
 * exposes the whole map.
 */
package app.support;

import java.util.Map;

public abstract class TypedStore {

    public static final class Key2<T> {

        public final String name;

        public Key2(String name) {
            this.name = name;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof Key2) {
                // Equality uses only the name, so keys with the same name but different type
                // arguments are equal.
                return Intrinsics.areEqual(this.name, ((Key2) obj).name);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.name.hashCode();
        }

        @Override
        public final String toString() {
            return this.name;
        }
    }

    public static final class TypeToken2<T> {
    }

    public abstract <T> T get(Key2<T> key);

    public abstract Map<Key2<?>, Object> getEntries();
}
