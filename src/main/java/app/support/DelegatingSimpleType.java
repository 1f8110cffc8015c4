/*
 * Abstract simple type that wraps a delegate type and routes derived copies through it.
 */
package app.support;

public abstract class DelegatingSimpleType extends SimpleTypeBase {
    public final TypeBase delegate;

    public DelegatingSimpleType(TypeBase delegate) {
        this.delegate = delegate;
    }

    @Override
    public final TypeBase getDelegate() {
        return this.delegate;
    }

    @Override
    public final TypeBase withAttributes(kotlin.reflect.jvm.internal.impl.types.l newAttributes) {
        // Attributes are compared by identity: a different instance wraps this type in
        // AttributedTypeWrapper, and the same instance reuses this object.
        return newAttributes != getAttributes() ? new AttributedTypeWrapper(this, newAttributes) : this;
    }

    @Override
    public final TypeBase withNullability(boolean nullable) {
        if (nullable == isNullable()) {
            return this;
        }
        // The nullability change goes to the delegate, and the current attributes are reapplied to
        // the result so they carry over.
        return this.delegate.withNullability(nullable).withAttributes(getAttributes());
    }
}
