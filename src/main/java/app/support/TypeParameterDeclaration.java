/*
 * Describes a declared type parameter: its index, upper bounds, variance, whether it is reified or
 * captured from an outer declaration, and its original and storage. getTypeConstructor is narrowed
 * to return a TypeConstructorNode.
 */
package app.support;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public interface TypeParameterDeclaration extends ClassifierDeclaration, TypeParameterShape {
    DeclarationStorage getStorage();

    boolean isReified();

    TypeParameterDeclaration getOriginal();

    @Override
    TypeConstructorNode getTypeConstructor();

    int getIndex();

    List<KotlinTypeNode> getUpperBounds();

    Variance getVariance();

    boolean isCapturedFromOuter();
}
