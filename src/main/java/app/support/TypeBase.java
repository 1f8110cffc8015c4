/*
 * Base for type nodes whose nullability and attribute changes are delegated to copies made by
 * subclasses. It also renders a readable type string. The two replace methods return the result of
 * the abstract with- methods, which is typed as TypeBase.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;

public abstract class TypeBase extends TypeNode implements ExpandableType, EmptyMarker3 {

    @Override
    public TypeNode replaceNullability(final boolean newNullability) {
        return withNullability(newNullability);
    }

    @Override
    public TypeNode replaceAttributes(kotlin.reflect.jvm.internal.impl.types.l attributes) {
        return withAttributes(attributes);
    }

    public abstract TypeBase withNullability(boolean nullable);

    public abstract TypeBase withAttributes(kotlin.reflect.jvm.internal.impl.types.l attributes);

    @Override
    public String toString() {
        // Output is each annotation as "[...] ", then the constructor, then any arguments in angle
        // brackets, then "?" when nullable. For example, a nullable type with one argument prints
        // like "Ctor<Arg>?".
        final StringBuilder sb = new StringBuilder();
        for (final AnnotationInfo annotation : this.getAnnotations()) {
            final String[] elements = {"[", null, null};
            int i = 0;
            elements[1] = DescriptorRenderer.b_4.E(annotation, null);
            elements[2] = "] ";
            while (i < 3) {
                sb.append(elements[i]);
                ++i;
            }
        }
        sb.append(this.getConstructor());
        if (!this.getArguments().isEmpty()) {
            // A limit of -1 joins every argument with no truncation.
            kotlin.collections.CollectionsKt.joinTo(this.getArguments(), sb, ", ", "<", ">", -1, "...", null);
        }
        if (this.isNullable()) {
            sb.append("?");
        }
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
        return string;
    }
}
