/*
 * Type substitution that answers only for captured-type keys by returning their captured
 * projection. For any other key it returns null.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class TypeProjectionSubstitutor extends kotlin.reflect.jvm.internal.impl.types.n {
    @Override
    public TypeWithVariance g(TypeKey key) {
        CapturedTypeKey kotlinTypeConstructor;
        Intrinsics.checkNotNullParameter(key, "key");
        if (key instanceof CapturedTypeKey) {
            kotlinTypeConstructor = (CapturedTypeKey) key;
        } else {
            kotlinTypeConstructor = null;
        }
        if (kotlinTypeConstructor == null) {
            return null;
        }
        // A star projection is replaced by an out-variance projection of the same type, so a
        // captured star comes back as an out projection of that type.
        if (kotlinTypeConstructor.getProjection().isStarProjection()) {
            Variance variance = Variance.OUT_VARIANCE;
            return new SimpleTypeProjection(kotlinTypeConstructor.getProjection().getType(), variance);
        }
        return kotlinTypeConstructor.getProjection();
    }
}
