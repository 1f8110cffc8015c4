/*
 * Chains several image transforms into one. Each transform receives the previous transform's
 * output, in the order given, and the last output is returned. The cache digest and equality both
 * come from the same ordered list, so the same transforms in a different order count as a
 * different chain.
 */
package app.support;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation<T> implements ImageTransform<T> {
    public final List transformations;

    @SafeVarargs
    public MultiTransformation(ImageTransform<T>... transformations) {
        // An empty chain is rejected here, so transform always runs at least one step.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }

        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public ValueHolder5<T> transform(com.bumptech.glide.b context, ValueHolder5<T> current, int targetWidth, int targetHeight) {
        ValueHolder5<T> previous = current;
        Iterator iterator = this.transformations.iterator();

        while(iterator.hasNext()) {
            ImageTransform<T> transformation = (ImageTransform)iterator.next();
            ValueHolder5<T> transformed = transformation.transform(context, previous, targetWidth, targetHeight);
            // An intermediate result is reset once the next step returns something different. The
            // caller's input, and any result passed through unchanged, are kept. Example: with A
            // then B on input r0, A gives r1 and B gives r2; r1 is reset and r0 is not.
            if (previous != null && !previous.equals(current) && !previous.equals(transformed)) {
                previous.reset();
            }

            previous = transformed;
        }

        return previous;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Each transform adds its own bytes in list order, so the digest depends on both the
        // members and their order.
        Iterator iterator = this.transformations.iterator();

        while(iterator.hasNext()) {
            ImageTransform<T> transformation = (ImageTransform)iterator.next();
            transformation.updateDigest(messageDigest);
        }

    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof app.support.MultiTransformation)) {
            return false;
        } else {
            app.support.MultiTransformation<?> other = (app.support.MultiTransformation)o;
            return this.transformations.equals(other.transformations);
        }
    }

    @Override
    public int hashCode() {
        return this.transformations.hashCode();
    }
}
