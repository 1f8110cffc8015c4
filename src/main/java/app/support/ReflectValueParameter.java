/*
 * Describes one reflected value parameter by keeping its annotated type, annotation array,
 * optional name and vararg flag, and answers the TypedProperty queries from those fields.
 * Annotation listing and lookup are handed to Flow, which works on the stored array.
 */
package app.support;

import java.lang.annotation.Annotation;
import java.util.Collection;

public final class ReflectValueParameter extends BaseHandler implements TypedProperty {
    public final Annotation[] annotations;
    public final String name;
    public final AnnotatedType type;
    public final boolean vararg;

    public ReflectValueParameter(AnnotatedType type, Annotation[] reflectAnnotations, String name, boolean vararg) {
        super();
        // Only the annotation array is null-checked; type and name may be null.
        NullChecks.checkParameter(reflectAnnotations, "reflectAnnotations");
        this.type = type;
        this.annotations = reflectAnnotations;
        this.name = name;
        this.vararg = vararg;
    }

    @Override
    public final Collection getAnnotations() {
        return Flow.getAnnotations(this.annotations);
    }

    @Override
    public final AnnotationElement findAnnotation(ClassName fqName) {
        NullChecks.checkParameter(fqName, "fqName");
        return Flow.findAnnotation(this.annotations, fqName);
    }

    @Override
    public final void reset() {
    }

    @Override
    public final MethodName getName() {
        String name = this.name;
        // A parameter with no recorded name yields a null MethodName rather than an empty one.
        if (name != null) {
            return MethodName.of(name);
        }
        return null;
    }

    @Override
    public final TypeSource getType() {
        return this.type;
    }

    @Override
    public final boolean isVararg() {
        return this.vararg;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendClassName(ReflectValueParameter.class, builder, ": ");
        // After the class-name prefix, a vararg parameter named xs prints as "vararg xs: "
        // followed by its type.
        return builder.append(this.vararg ? "vararg " : "").append(getName()).append(": ").append(this.type).toString();
    }
}
