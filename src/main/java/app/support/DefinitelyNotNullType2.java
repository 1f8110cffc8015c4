/*
 * Wraps a type to mark it definitely non-null, and prints it as "<delegate> & Any". The wrapper
 * keeps a delegate and a nullable flag, and withAttributes and replaceDelegate build new wrappers
 * that carry the same flag. substitutionResult hands that flag to approximateCapturedType.
 * Factory.create returns an existing wrapper unchanged; otherwise it wraps the type's lower bound,
 * made non-nullable, when its checks pass, and returns null when they fail.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;

public final class DefinitelyNotNullType2 extends SimpleTypeBase implements PlaybackControls, ModelMarker {

    public final TypeBase delegate;
    /**
     * Holds the isNullable given at creation. It is not what isMarkedNullable reports; it is only
     * carried into copies and into substitutionResult.
     */
    public final boolean nullable;

    public DefinitelyNotNullType2(TypeBase delegate, boolean isNullable) {
        this.delegate = delegate;
        this.nullable = isNullable;
    }

    @Override
    public final TypeBase withNullability(boolean newNullability) {
        // A request for a nullable type drops the wrapper and returns the delegate made nullable.
        // A request for a non-null type returns this, since the wrapper is already non-null.
        return newNullability ? delegate.withNullability(newNullability) : this;
    }

    @Override
    public final TypeBase withAttributes(TypeAttributes newAttributes) {
        Intrinsics.checkNotNullParameter(newAttributes, "newAttributes");
        return new DefinitelyNotNullType2(delegate.withAttributes(newAttributes), nullable);
    }

    @Override
    public final String toString() {
        return delegate + " & Any";
    }

    @Override
    public final boolean isActive() {
        // True when the delegate's constructor is a type variable, or when its declaration is a
        // type parameter.
        return delegate.getDescriptor() instanceof TypeVariableConstructor || delegate.getDescriptor().getDeclarationDescriptor() instanceof TypeParameterDescriptor;
    }

    @Override
    public final boolean isMarkedNullable() {
        // Always false, whatever the nullable field holds: the wrapper itself is never marked
        // nullable.
        return false;
    }

    @Override
    public final TypeBase getDelegate() {
        return delegate;
    }

    @Override
    public final SimpleTypeBase replaceDelegate(TypeBase delegate) {
        return new DefinitelyNotNullType2(delegate, nullable);
    }

    @Override
    public final UnwrappedType substitutionResult(KotlinTypeBase replacement) {
        Intrinsics.checkNotNullParameter(replacement, "replacement");
        // The replacement is unwrapped first, then approximated with this wrapper's nullable flag.
        return TypeApproximations.approximateCapturedType(replacement.unwrap(), nullable);
    }

    public static final class Factory {

        public static DefinitelyNotNullType2 create(UnwrappedType type, boolean isNullable) {
            Intrinsics.checkNotNullParameter(type, "type");
            // An existing wrapper is returned as is, so wrapping twice gives the same object, and
            // isNullable is ignored in that case.
            boolean hasIcon = type instanceof DefinitelyNotNullType2;
            boolean trigger = true;
            DefinitelyNotNullType2 typeRet = null;

            if (hasIcon) {
                typeRet = (DefinitelyNotNullType2) type;
            } else {
                // Only type variables, type parameters, captured types and stub types qualify. For
                // any other type, trigger becomes false and create returns null.
                boolean isSquad = !((type.getDescriptor() instanceof TypeVariableConstructor) || (type.getDescriptor().getDeclarationDescriptor() instanceof TypeParameterDescriptor) || (type instanceof NewCapturedType) || (type instanceof StubType)) ? false : true;
                if (isSquad) {
                    if (type instanceof StubType) {
                        // For a stub type, the result of q.g(type) alone decides whether it is
                        // wrapped.
                        isSquad = kotlin.reflect.jvm.internal.impl.types.q.g(type);
                        trigger = isSquad;
                    } else {
                        Descriptor icon = type.getDescriptor().getDeclarationDescriptor();
                        TypeParameterDescriptorImpl classDescriptor2;

                        if (icon instanceof TypeParameterDescriptorImpl) {
                            classDescriptor2 = (TypeParameterDescriptorImpl) icon;
                        } else {
                            classDescriptor2 = null;
                        }

                        // A TypeParameterDescriptorImpl whose initialized is false sets isSquad,
                        // which skips the checks below and leaves trigger true, so the type is
                        // wrapped.
                        isSquad = (classDescriptor2 != null && !classDescriptor2.initialized);

                        if (!isSquad) {
                            // When nullability was requested and the declaration is a type
                            // parameter, q.g(type) decides.
                            if (isNullable && type.getDescriptor().getDeclarationDescriptor() instanceof TypeParameterDescriptor) {
                                trigger = kotlin.reflect.jvm.internal.impl.types.q.g(type);
                            } else {
                                trigger = !kotlin.reflect.jvm.internal.impl.types.a_2.a(
                                        kotlin.reflect.jvm.internal.impl.types.checker.a_2.a(false, true,
                                                kotlin.reflect.jvm.internal.impl.types.checker.h.a, null, null, 24),
                                        CommonUtils2.getLowerBound(type), ((TypeCheckerState.b.b_2) null).a);
                            }
                        }
                    }
                } else {
                    trigger = false;
                }

                if (trigger) {
                    if (type instanceof FlexibleType) {
                        FlexibleType flexible = (FlexibleType) type;
                        Intrinsics.areEqual(flexible.lowerBound.getDescriptor(), flexible.upperBound.getDescriptor());
                    }

                    // The stored delegate is the type's lower bound made non-nullable, with
                    // isNullable kept as given.
                    typeRet = new DefinitelyNotNullType2(CommonUtils2.getLowerBound(type).withNullability(false), isNullable);
                }
            }

            // Null whenever trigger is false, so callers must handle a null result.
            return typeRet;
        }
    }
}
