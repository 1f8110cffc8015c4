/*
 * Type projection that always reports itself as a star projection with OUT variance. Its type is
 * the one taken from kotlinBuiltIns at construction.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

import org.jetbrains.annotations.NotNull;

public final class StarProjection extends TypeProjectionBase {
    @NotNull
    public final SimpleTypeBase anyType;

    @Override
    public boolean isStarProjection() {
        return true;
    }

    @Override
    @NotNull
    public Variance getProjectionKind() {
        return Variance.OUT_VARIANCE;
    }

    @Override
    @NotNull
    public TypeWithVariance refine(@NotNull KotlinTypeRefiner kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        // Returns this unchanged; the refiner is only null-checked.
        return this;
    }

    @Override
    @NotNull
    public TypeBase getType() {
        return this.anyType;
    }

   public StarProjection(@NotNull KotlinBuiltIns kotlinBuiltIns) {
        Intrinsics.checkNotNullParameter(kotlinBuiltIns, "kotlinBuiltIns");
        this.anyType = kotlinBuiltIns.p();
    }
}
