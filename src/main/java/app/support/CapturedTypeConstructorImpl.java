/*
 * Type constructor that wraps a single type projection. It has no declaration and no parameters,
 * and it is not denotable. Its built-ins and supertypes come from the projection's type and
 * variance, and toString shows the wrapped projection.
 */
package app.support;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor;

public final class CapturedTypeConstructorImpl implements TypeConstructor {
    public NewCapturedTypeConstructor newConstructor;
    public final TypeProjection projection;

    public CapturedTypeConstructorImpl(TypeProjection typeProjection) {
        Intrinsics.checkNotNullParameter(typeProjection, "projection");
        this.projection = typeProjection;
        typeProjection.getVariance();
        Variance variance = Variance.INVARIANT;
    }

    @Override
    public final TypeProjection getProjection() {
        return this.projection;
    }

    /**
     * No descriptor backs this constructor, so callers always get null here.
     */
    @Override
    public final Descriptor getDeclarationDescriptor() {
        return null;
    }

    @Override
    public final boolean isDenotable() {
        return false;
    }

    /**
     * Reaches the built-ins through the projected type's descriptor, and the check throws if that
     * lookup gives null.
     */
    @Override
    public final KotlinBuiltIns getBuiltIns() {
        KotlinBuiltIns kotlinBuiltIns = this.projection.getType().getDescriptor().getBuiltIns();
        Intrinsics.checkNotNullExpressionValue(kotlinBuiltIns, "projection.type.constructor.builtIns");
        return kotlinBuiltIns;
    }

    @Override
    public final List<TypeParameterDescriptor> getParameters() {
        return EmptyList.INSTANCE;
    }

    /**
     * Returns a one-element list. Only an out-projection keeps its own type as the supertype;
     * every other variance falls back to nullable Any. For example, out String gives [String], and
     * in String gives [Any?].
     */
    @Override
    public final Collection<KotlinTypeBase> getSupertypes() {
        KotlinTypeBase kotlinTypeBase;
        if (this.projection.getVariance() == Variance.OUT_VARIANCE) {
            kotlinTypeBase = this.projection.getType();
        } else {
            kotlinTypeBase = getBuiltIns().getNullableAnyType();
        }
        Intrinsics.checkNotNullExpressionValue(kotlinTypeBase, "if (projection.projectio… builtIns.nullableAnyType");
        return ObjectUtils.singletonListOf(kotlinTypeBase);
    }

    @Override
    public final String toString() {
        StringBuilder builder = AppUtils2.startStringBuilder("CapturedTypeConstructor(");
        builder.append(this.projection);
        builder.append(')');
        return builder.toString();
    }
}
