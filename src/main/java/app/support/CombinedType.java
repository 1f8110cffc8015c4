/*
 * Chains two p instances into one: each boolean check is true if either side is, and each
 * transform runs first then second.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.p;

public final class CombinedType
extends p {
    public static final int $stable = 0;
    public final p first;
    public final p second;

    public CombinedType(p first, p second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean a() {
        return this.first.a() || this.second.a();
    }

    @Override
    public final boolean b() {
        return this.first.b() || this.second.b();
    }

    @Override
    public final Annotations c(Annotations annotations) {
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        // The output of first feeds second, so swapping the fields can change the result when both
        // alter the annotations.
        return this.second.c(this.first.c(annotations));
    }

    @Override
    public final TypeWithVariance d(KotlinTypeBase kotlinTypeBase) {
        // A null from first falls through to second; if both give null, null is returned.
        TypeWithVariance typeWithVariance = this.first.d(kotlinTypeBase);
        if (typeWithVariance == null) {
            typeWithVariance = this.second.d(kotlinTypeBase);
        }
        return typeWithVariance;
    }

    @Override
    public final KotlinTypeBase f(KotlinTypeBase topLevelType, Variance position) {
        Intrinsics.checkNotNullParameter(topLevelType, "topLevelType");
        Intrinsics.checkNotNullParameter(position, "position");
        // Only the type is threaded from first into second; both receive the same position.
        return this.second.f(this.first.f(topLevelType, position), position);
    }
}
