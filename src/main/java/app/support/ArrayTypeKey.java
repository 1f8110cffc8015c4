/*
 * Value key for a possibly nested array type: an element class id plus a dimension count. Keys
 * compare field by field and render as nested kotlin/Array<...> text.
 */
package app.support;

public final class ArrayTypeKey {

    public final ElementClassId elementType;
    public final int dimensions;

    public ArrayTypeKey(ElementClassId elementType, int dimensions) {
        this.elementType = elementType;
        this.dimensions = dimensions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArrayTypeKey)) {
            return false;
        }
        ArrayTypeKey arrayTypeKey = (ArrayTypeKey) obj;
        if (Intrinsics.areEqual(this.elementType, arrayTypeKey.elementType) && this.dimensions == arrayTypeKey.dimensions) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier mix of both fields, so keys that are equal also hash
        // equally. It dereferences elementType, so a key with a null element type throws here.
        return (this.elementType.hashCode() * 31) + this.dimensions;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Example: dimensions 2 with element E gives kotlin/Array<kotlin/Array<E>>, while
        // dimensions 0 gives only the element's own text.
        for (int i = 0; i < this.dimensions; i++) {
            builder.append("kotlin/Array<");
        }
        builder.append(this.elementType);
        int count = this.dimensions;
        for (int j = 0; j < count; j++) {
            builder.append(">");
        }
        String string = builder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
        return string;
    }
}
