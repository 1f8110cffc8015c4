/*
 * Wraps an instance of p and answers each of its four overridden calls by passing the same
 * arguments on and returning the delegate's result. Object arguments are null-checked first, and
 * the overrides are final, so subclasses cannot change these answers.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.p;

// Forwards every call to the wrapped substitution.
public class DelegatingTypeSubstitution extends p
{
    /**
     * Set once in the constructor; a null here fails only when one of the methods is called.
     */
    public final p delegate;
    
    public DelegatingTypeSubstitution(final p delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final AnnotationSet c(final AnnotationSet annotations) {
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        return this.delegate.c(annotations);
    }

    @Override
    public final boolean a() {
        return this.delegate.a();
    }

    @Override
    public final KotlinTypeBase f(final KotlinTypeBase kotlinTypeBase, final Variance variance) {
        Intrinsics.checkNotNullParameter(kotlinTypeBase, "topLevelType");
        Intrinsics.checkNotNullParameter(variance, "position");
        return this.delegate.f(kotlinTypeBase, variance);
    }

    @Override
    public final boolean e() {
        return this.delegate.e();
    }
}
