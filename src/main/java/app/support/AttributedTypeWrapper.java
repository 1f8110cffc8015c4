/*
 * Wraps a delegate type and keeps an attributes value of type l, which getAttributes returns.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.types.l;

public final class AttributedTypeWrapper extends DelegatingSimpleType {
    public final l attributes;

    public AttributedTypeWrapper(TypeBase delegate, l attributes) {
        super(delegate);
        // The null checks run after super(delegate), because Java requires the super call first.
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        this.attributes = attributes;
    }

    @Override
    public l getAttributes() {
        return this.attributes;
    }

    @Override
    public SimpleTypeBase replaceDelegate(TypeBase delegate) {
        // The same attributes carry over, so swapping the delegate gives a new wrapper and leaves
        // this one unchanged.
        return new AttributedTypeWrapper(delegate, attributes);
    }
}
