/*
 * Describes a type argument: its Kotlin type, its variance, whether it is a star projection, and a
 * substitute method that returns another such argument.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.checker.e;

public interface TypeWithVariance
extends TypeArgumentMarker {
    public KotlinTypeBase getType();

    public Variance getVariance();

    public boolean isStarProjection();

    public TypeWithVariance substitute(e checker);
}
