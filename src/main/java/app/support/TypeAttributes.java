/*
 * Attributes for Kotlin reflection type handling: how a type is used, a set of type parameter
 * descriptors and a default type.
 */
package app.support;

import java.util.Set;

import kotlin.reflect.jvm.internal.impl.types.TypeUsage;

public class TypeAttributes {
    public TypeAttributes(TypeUsage howThisTypeIsUsed, Set<? extends TypeParameterDescriptor> set, TypeBase defaultType) {
        // Only the usage argument is null-checked; the set and the default type may be null.
        Intrinsics.checkNotNullParameter(howThisTypeIsUsed, "howThisTypeIsUsed");
    }

    public TypeUsage getTypeUsage() {

        throw null;
    }

    public Set<TypeParameterDescriptor> getTypeSet() {

        throw null;
    }

    public TypeBase getDefaultType() {

        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }

    public TypeAttributes withTypeParameter(TypeParameterDescriptor typeParameter) {

        throw null;
    }
}
