/*
 * List descriptor whose g() returns the element descriptor's g() value with "Array" appended,
 * computed once. For example, "Int" becomes "IntArray".
 */
package app.support;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PrimitiveArrayDescriptor extends ElementListDescriptor {

    public final String serialName;

    public PrimitiveArrayDescriptor(SerialDescriptor primitive) {
        super(primitive);
        this.serialName = primitive.g() + "Array";
    }

    @Override
    public final String g() {
        return this.serialName;
    }
}
