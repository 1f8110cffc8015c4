/*
 * Wraps a reflected Java type as an annotation source; equality, hashing and printing derive from
 * getJavaType(), and findAnnotation scans getAnnotations() in order, returning the first entry
 * whose class reference's qualified name equals classId, or null.
 */
package app.support;

import java.lang.reflect.Type;
import java.util.Iterator;

public abstract class AnnotatedType implements TypeSource {
    public abstract Type getJavaType();

    @Override
    public AnnotationElement findAnnotation(ClassName classId) {
        Intrinsics.checkNotNullParameter(classId, "fqName");
        Iterator<AnnotationElement> it = getAnnotations().iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }

            Object next = it.next();
            AnnotationClassRef ref = ((AnnotationElement) next).getClassRef();
            // Entries without a class reference compare null against the non-null classId and
            // never match.
            if (Intrinsics.areEqual(ref != null ? ref.getFqName() : null, classId)) {
                return (AnnotationElement) next;
            }
        }
    }

    /**
     * The subclass is ignored; only the wrapped types are compared.
     */
    public final boolean equals(Object other) {
        return other instanceof AnnotatedType && Intrinsics.areEqual(getJavaType(), ((AnnotatedType) other).getJavaType());
    }

    public final int hashCode() {
        return getJavaType().hashCode();
    }

    public final String toString() {
        return getClass().getName() + ": " + getJavaType();
    }
}
