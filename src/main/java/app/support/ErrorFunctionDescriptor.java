/*
 * Describes an error function in Kotlin reflection's descriptor model. It is named with the
 * error-function debug text, has empty lists for its parameter-like arguments and returns an error
 * type of kind RETURN_TYPE_FOR_FUNCTION. No copy method builds a new descriptor: each one runs its
 * null checks and returns this instance. Likewise the copy builder accepts every setting without
 * storing it and builds back to this instance, so every copy a caller asks for is this same
 * object.
 */
package app.support;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

public final class ErrorFunctionDescriptor extends FunctionDescriptorBase {
    public ErrorFunctionDescriptor(ErrorContainer containingDeclaration) {
        super(containingDeclaration, null, Annotations.Companion.EMPTY, Name.special(ErrorEntity.ERROR_FUNCTION.getDebugText()), CallableMemberDescriptor.Kind.DECLARATION, Callback5.NONE);
        // Java needs the super call first, so this check runs after the superclass has already
        // received the container. A null container still ends in an exception that names
        // containingDeclaration.
        Intrinsics.checkNotNullParameter(containingDeclaration, "containingDeclaration");
        // The same immutable empty list fills all three list arguments of initialize.
        EmptyList emptyList = EmptyList.INSTANCE;
        // The return type and modality are fixed only here. The copy methods never change them, so
        // every copy reports this error return type, OPEN modality and default visibility.
        initialize(null, null, emptyList, emptyList, emptyList, ErrorTypes.createErrorType(ErrorTypeKind.RETURN_TYPE_FOR_FUNCTION), Modality.OPEN, Visibilities.DEFAULT);
    }

    @Override
    public final FunctionDescriptor copy(ClassifierScope newOwner, Modality modality, DelegatingSource visibility, CallableMemberDescriptor.Kind kind) {
        createCopy(newOwner, modality, visibility, kind);

        return this;
    }

    @Override
    public final FunctionDescriptorImpl copy(CallableMemberDescriptor.Kind kind, ClassifierScope newOwner, FunctionDescriptor original, Callback5 source, Annotations annotations, Name name) {
        Intrinsics.checkNotNullParameter(newOwner, "newOwner");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        return this;
    }

    @Override
    public final SimpleFunctionDescriptor createCopy(ClassifierScope newOwner, Modality modality, DelegatingSource visibility, CallableMemberDescriptor.Kind kind) {
        Intrinsics.checkNotNullParameter(newOwner, "newOwner");
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        Intrinsics.checkNotNullParameter(kind, "kind");

        return this;
    }

    @Override
    public final CallableMemberDescriptor copyMember(ClassifierScope newOwner, Modality modality, DelegatingSource visibility, CallableMemberDescriptor.Kind kind) {
        createCopy(newOwner, modality, visibility, kind);
        return this;
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final <V> V getUserData(CallableDescriptor.UserDataKey<V> key) {
        return null;
    }

    @Override
    public final FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> newCopyBuilder() {
        // Every setter returns the same builder after its null check, if it has one, and no value
        // passed in is stored. Any chain of calls therefore ends at build with the enclosing
        // descriptor.
        return new FunctionDescriptor.CopyBuilder() {
            @Override
            public final FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> f() {
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> setName(Name name) {
                Intrinsics.checkNotNullParameter(name, "name");
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder h() {
                return this;
            }

            @Override
            public final FunctionDescriptor build() {
                // Returns the enclosing descriptor itself, ignoring owner, name, return type and
                // every other value given to the builder.
                return ErrorFunctionDescriptor.this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> p() {
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> setVisibility(Criterion visibility) {
                Intrinsics.checkNotNullParameter(visibility, "visibility");
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> r() {
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> setAdditionalAnnotations(Annotations additionalAnnotations) {
                Intrinsics.checkNotNullParameter(additionalAnnotations, "additionalAnnotations");
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> j() {
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder d(Boolean value) {
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder c(List parameters) {
                Intrinsics.checkNotNullParameter(parameters, "parameters");
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> setSubstitution(TypeSubstitution substitution) {
                Intrinsics.checkNotNullParameter(substitution, "substitution");
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> setReturnType(KotlinTypeBase type) {
                Intrinsics.checkNotNullParameter(type, "type");
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder n(kotlin.reflect.jvm.internal.impl.descriptors.b descriptor) {
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> e(ReceiverType receiver) {
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder b(EmptyList parameters) {
                Intrinsics.checkNotNullParameter(parameters, "parameters");
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> setOwner(ClassifierScope owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> setModality(Modality modality) {
                Intrinsics.checkNotNullParameter(modality, "modality");
                return this;
            }

            @Override
            public final FunctionDescriptor.CopyBuilder<SimpleFunctionDescriptor> setKind(CallableMemberDescriptor.Kind kind) {
                Intrinsics.checkNotNullParameter(kind, "kind");
                return this;
            }
        };
    }

    @Override
    public final void recordOverridden(Collection<? extends CallableMemberDescriptor> collection) {
        Intrinsics.checkNotNullParameter(collection, "overriddenDescriptors");
    }
}
