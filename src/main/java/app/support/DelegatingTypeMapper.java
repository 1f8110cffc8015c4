/*
 * Wraps another TypeSubstitution and forwards each overridden call to it unchanged. The only thing
 * it adds is non-null checks on the annotations, top-level type and position arguments.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class DelegatingTypeMapper extends TypeSubstitution {
    public final TypeSubstitution delegate;

    public DelegatingTypeMapper(TypeSubstitution substitution) {
        this.delegate = substitution;
    }

    @Override
    public final Annotations filterAnnotations(Annotations annotations) {
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        return this.delegate.filterAnnotations(annotations);
    }

    @Override
    public final TypeWithVariance get(KotlinTypeBase kotlinType) {
        // There is no null check here, so a null type goes straight to the delegate and the
        // delegate decides the outcome.
        return this.delegate.get(kotlinType);
    }

    @Override
    public final boolean e() {
        return this.delegate.e();
    }

    @Override
    public final KotlinTypeBase prepareTopLevelType(KotlinTypeBase kotlinType, Variance position) {
        // The parameter name checked is "topLevelType", so a failure message names that parameter
        // rather than kotlinType.
        Intrinsics.checkNotNullParameter(kotlinType, "topLevelType");
        Intrinsics.checkNotNullParameter(position, "position");
        return this.delegate.prepareTopLevelType(kotlinType, position);
    }
}
