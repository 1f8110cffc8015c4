/*
 * Bundles the Java components, a type parameter resolver and a lazily computed default-qualifiers
 * value, and builds a javaTypeResolver bound to this context.
 */
package app.support;

import org.jetbrains.annotations.NotNull;

public final class LazyJavaContext {
    @NotNull
    public final JavaComponents components;
    @NotNull
    public final kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2 typeParameterResolver;
    @NotNull
    public final LazyValue<QualifierApplicability> defaultQualifiersDelegate;
    @NotNull
    public final LazyValue rawDelegate;
    @NotNull
    public final kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2 javaTypeResolver;

    public LazyJavaContext(@NotNull JavaComponents components, @NotNull kotlin.reflect.jvm.internal.impl.load.java.lazy.a_2 typeParameterResolver, @NotNull LazyValue<QualifierApplicability> delegateForDefaultTypeQualifiers) {
        super();
        this.components = components;
        this.typeParameterResolver = typeParameterResolver;
        this.defaultQualifiersDelegate = delegateForDefaultTypeQualifiers;
        // rawDelegate is the same LazyValue object as defaultQualifiersDelegate, held without its
        // type argument.
        this.rawDelegate = this.defaultQualifiersDelegate;
        // Created last because it receives this, so components and typeParameterResolver are
        // already assigned when it sees the context.
        this.javaTypeResolver = new kotlin.reflect.jvm.internal.impl.load.java.lazy.types.a_2(this, this.typeParameterResolver);
    }
}
