/*
 * Swaps type parameters for type arguments by position: d finds the declaring descriptor of a
 * type, and if that is a type parameter owned by the same declaration as the parameter at its
 * index, returns the argument there, otherwise null.
 */
package app.support;

public final class TypeSubstitution extends kotlin.reflect.jvm.internal.impl.types.p {

    public final TypeParamDescriptor[] parameters;

    public final boolean allowsNull;

    public final TypeWithVariance[] arguments;

    @Override
    public final TypeWithVariance d(KotlinTypeBase kotlinTypeBase) {
        Descriptor declarationDescriptor = kotlinTypeBase.getDescriptor().getDeclarationDescriptor();

        TypeParamDescriptor typeParameterDescriptor;
        if (!(declarationDescriptor instanceof TypeParamDescriptor)) {
            declarationDescriptor = null;
        }
        typeParameterDescriptor = (TypeParamDescriptor) declarationDescriptor;
        if (typeParameterDescriptor == null) {
            return null;
        }
        // E.g. a parameter with index 1 maps to arguments[1] only when parameters has at least two
        // entries and parameters[1] shares its containing declaration, so arguments must be at
        // least as long as parameters.
        int index = typeParameterDescriptor.getIndex();
        TypeParamDescriptor[] typeParameterDescriptorArr = this.parameters;
        if (index >= typeParameterDescriptorArr.length || !KtIntrinsics.areEqual(typeParameterDescriptorArr[index].getContainingDeclaration(), typeParameterDescriptor.getContainingDeclaration())) {
            return null;
        }
        return this.arguments[index];
    }

    @Override
    public final boolean b() {
        return this.allowsNull;
    }

    @Override
    public final boolean e() {
        // True when there are no arguments to substitute.
        return this.arguments.length == 0;
    }

    public TypeSubstitution(TypeParamDescriptor[] typeParameters, TypeWithVariance[] typeArguments, boolean isAllowed) {
        super();
        this.parameters = typeParameters;
        this.arguments = typeArguments;
        this.allowsNull = isAllowed;
        
    }

    // Always fails; instances are made with the parameterised constructor.
    public TypeSubstitution() {
        throw null;
    }
}
