/*
 * Hashes a namespace and key into an int. The directory flag adds an "@dir" suffix: namespace "a"
 * and key "b" become "apb" or "apb@dir".
 */
package app.support;

public final class CacheKeyHasher implements Marker2 {
    public final int computeKeyHash(final String namespace, final String key, final boolean isDirectory) {
        if (isDirectory) {
            return BuildConstants.toKey(BuildConstants.format("%sp%s@dir", new Object[]{namespace, key})).hashCode();
        } else {
            return BuildConstants.toKey(BuildConstants.format("%sp%s", new Object[]{namespace, key})).hashCode();
        }
    }
}
