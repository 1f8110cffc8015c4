/*
 * Wraps a class descriptor as a key whose type is the descriptor's default type. Equality and
 * hashing look only at the descriptor, so two keys built from the same descriptor are
 * interchangeable in maps and sets. toString prints the default type as Class{...}.
 */
package app.support;

public final class ClassKey implements TypeCarrier, Presentable {
    public final ClassInfo classDescriptor;

    @Override
    public ClassInfo getContent() {
        return this.classDescriptor;
    }

    /**
     * Holds the same object as classDescriptor, because the constructor sets both from its one
     * argument.
     */
    public final ClassInfo typeDescriptor;

    @Override
    public KotlinTypeBase getType() {
        TypeBase defaultType = this.classDescriptor.getDefaultType();
        Intrinsics.checkNotNullExpressionValue(defaultType, "classDescriptor.defaultType");
        return defaultType;
    }

    @Override
    public String toString() {
        StringBuilder builder = AppUtils2.startStringBuilder("Class{");
        TypeBase defaultType = this.classDescriptor.getDefaultType();
        Intrinsics.checkNotNullExpressionValue(defaultType, "classDescriptor.defaultType");
        return builder.append(defaultType).append('}').toString();
    }

    @Override
    public boolean equals(Object other) {
        ClassInfo descriptor = this.classDescriptor;
        ClassKey otherKey = null;
        if (other instanceof ClassKey) {
            otherKey = (ClassKey) other;
        }

        // Any argument that is not a ClassKey leaves otherKey null, and since the constructor
        // rejects a null descriptor, that comparison yields false.
        return Intrinsics.areEqual(descriptor, otherKey != null ? otherKey.classDescriptor : null);
    }

    @Override
    public int hashCode() {
        // Hashes the descriptor alone, which keeps it consistent with equals.
        return this.classDescriptor.hashCode();
    }

    public ClassKey(ClassInfoBase classDescriptor) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        this.classDescriptor = classDescriptor;
        this.typeDescriptor = classDescriptor;
    }
}
