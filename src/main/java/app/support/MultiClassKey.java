/*
 * Serves as an equality key of three classes: first and second must be non-null, and third may be
 * null.
 */
package app.support;

public final class MultiClassKey {
    /**
     * The fields are public and mutable; changing them while the key sits in a hash map breaks its
     * lookup.
     */
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && MultiClassKey.class == obj.getClass()) {
                MultiClassKey multiClassKey = (MultiClassKey) obj;
                return this.first.equals(multiClassKey.first) && this.second.equals(multiClassKey.second) && BitmapUtils.equalsNullSafe(this.third, multiClassKey.third);
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A null third adds 0, which matches the null-safe comparison of third in equals.
        int iHashCode = ((this.first.hashCode() * 31) + this.second.hashCode()) * 31;
        Class<?> cls = this.third;
        return iHashCode + (cls != null ? cls.hashCode() : 0);
    }

    /**
     * Prints only first and second, so keys that differ only in third print alike.
     */
    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }
}
