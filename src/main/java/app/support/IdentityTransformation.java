/*
 * Image transform that returns its input unchanged and adds nothing to the cache-key digest,
 * shared through INSTANCE.
 */
package app.support;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements ImageTransform<T> {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

    @Override
    public final void updateDigest(final MessageDigest messageDigest) {
    }

    @Override
    public final ValueHolder5 transform(final com.bumptech.glide.b glide, final ValueHolder5 valueHolder5, final int n, final int n2) {
        return valueHolder5;
    }
}
