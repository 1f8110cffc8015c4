/*
 * Stores option values keyed by OptionKey and acts as a cache key. get falls back to the key's
 * default value only when no entry exists, and equality and hashing come straight from the backing
 * map. updateDigest feeds each key's bytes and stored value into a digest through that key's own
 * updater.
 */
package app.support;

import java.security.MessageDigest;

public final class Options implements CacheKey {
    public final KeyedArrayMap values = new KeyedArrayMap();

    public final <T> T get(OptionKey<T> option) {
        // Checking containsKey first means a stored null is returned as null instead of being
        // replaced by the default.
        if (this.values.containsKey(option)) {
            return (T) this.values.getOrDefault(option, null);
        }
        return option.defaultValue;
    }

    @Override // app.support.CacheKey
    public final boolean equals(Object other) {
        if (other instanceof Options) {
            return this.values.equals(((Options) other).values);
        }
        return false;
    }

    @Override // app.support.CacheKey
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder startStringBuilder = StringFormats.startStringBuilder("Options{values=");
        startStringBuilder.append(this.values);
        startStringBuilder.append('}');
        return startStringBuilder.toString();
    }

    @Override // app.support.CacheKey
    public final void updateDigest(MessageDigest messageDigest) {
        // Entries are visited by index up to the map's size, and each key's updater decides how
        // its value is written into the digest.
        for (int i = 0; i < this.values.size; i++) {
            OptionKey option = (OptionKey) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            OptionKey.KeyUpdater updater = option.updater;
            // the key bytes are computed once and cached on the option
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }
}
