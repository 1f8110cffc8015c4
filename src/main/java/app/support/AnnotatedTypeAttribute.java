/*
 * Wraps an Annotations value as a type attribute: union merges two attributes' annotations through
 * ViewFinder2.combine, and intersect keeps the attribute only when both sides are equal. Equality
 * and hashing rest on the wrapped annotations alone, so two instances with equal annotations are
 * interchangeable.
 */
package app.support;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnnotatedTypeAttribute extends TypeAttributeBase<AnnotatedTypeAttribute> {
    @NotNull
    public final Annotations annotations;

    public AnnotatedTypeAttribute(@NotNull Annotations annotations) {
        super();
        this.annotations = annotations;
    }

    @Override
    @NotNull
    public AnnotatedTypeAttribute union(@Nullable TypeAttributeBase other) {
        // The cast throws ClassCastException if other is a different TypeAttributeBase subtype; a
        // null other returns this unchanged instead of building a new attribute.
        AnnotatedTypeAttribute otherAttribute = (AnnotatedTypeAttribute) other;
        if (otherAttribute == null) {
            return this;
        } else {
            return new AnnotatedTypeAttribute(ViewFinder2.combine(this.annotations, otherAttribute.annotations));
        }
    }

    @Override
    @Nullable
    public AnnotatedTypeAttribute intersect(@Nullable TypeAttributeBase other) {
        // Returns this only when other holds equal annotations, as decided by equals below;
        // otherwise null, meaning the two have no common attribute.
        return Intrinsics.areEqual((AnnotatedTypeAttribute) other, this) ? this : null;
    }

    @Override
    @NotNull
    public KeySupplier<? extends AnnotatedTypeAttribute> getKey() {
        return ReflectionKt.toKClass(AnnotatedTypeAttribute.class);
    }

    @Override
    public int hashCode() {
        return this.annotations.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (!(other instanceof AnnotatedTypeAttribute)) {
            return false;
        } else {
            return Intrinsics.areEqual(((AnnotatedTypeAttribute) other).annotations, this.annotations);
        }
    }
}
