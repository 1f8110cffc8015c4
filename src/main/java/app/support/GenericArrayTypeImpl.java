/*
 * Represents an array type whose component is elementType, for use with java.lang.reflect types.
 * equals accepts any GenericArrayType with an equal component, and hashCode uses only the element
 * type to match. The name appends "[]", so java.lang.String becomes java.lang.String[].
 */
package app.support;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Type {

    public final Type elementType;

    public GenericArrayTypeImpl(Type type) {
        Intrinsics.checkNotNullParameter(type, "elementType");
        this.elementType = type;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof GenericArrayType) {
            Type type = this.elementType;
            GenericArrayType genericArrayType = (GenericArrayType) obj;
            return Intrinsics.areEqual(type, genericArrayType.getGenericComponentType());
        }
        return false;
    }

    public final int hashCode() {
        return this.elementType.hashCode();
    }

    @Override
    public final Type getGenericComponentType() {
        return this.elementType;
    }

    @Override
    public final String getTypeName() {
        return this.elementType.getTypeName() + "[]";
    }

    public final String toString() {
        return getTypeName();
    }
}
