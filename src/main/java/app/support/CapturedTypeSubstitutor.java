/*
 * Wraps another type substitution and forwards each lookup to it, passing every non-null result
 * through CapturedTypeConstructorKt.a before returning it.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt;

public final class CapturedTypeSubstitutor extends DelegatingTypeSubstitution {

    /**
     * Fixed at construction and reported unchanged by b().
     */
    public final boolean makeNullable;

    public CapturedTypeSubstitutor(kotlin.reflect.jvm.internal.impl.types.p delegate, boolean makeNullable) {
        super(delegate);
        this.makeNullable = makeNullable;
    }

    @Override
    public final boolean b() {
        return this.makeNullable;
    }

    /**
     * If the wrapped substitution maps a key to null, null is returned directly and
     * CapturedTypeConstructorKt.a is never reached.
     */
    @Override
    public final TypeProjection d(KotlinTypeBase key) {
        TypeProjection projection = this.substitution.d(key);
        if (projection == null) {
            return null;
        }
        // Only a type parameter classifier is passed on for capturing.
        TypeClassifier classifier = key.getConstructor().getDeclarationDescriptor();
        return CapturedTypeConstructorKt.a(projection, classifier instanceof TypeParameterDescriptor ? (TypeParameterDescriptor) classifier : null);
    }
}
