/*
 * Wraps an object as a cache key whose equality and hash come from the wrapped object and whose
 * digest bytes come from its string form.
 */
package app.support;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(Object object) {
        FormattingKt.checkNotNull(object);
        this.object = object;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public final String toString() {
        return TextBuilder.startStringBuilder("ObjectKey{object=").append(object).append('}').toString();
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Two keys whose objects are equal but print differently produce different digests, so the
        // object's toString must agree with its equals.
        messageDigest.update(object.toString().getBytes(CacheKey.CHARSET));
    }

    @Override
    public final int hashCode() {
        return object.hashCode();
    }
}
