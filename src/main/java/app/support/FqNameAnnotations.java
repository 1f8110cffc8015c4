/*
 * Annotations view that answers for exactly one name: findAnnotation returns the shared
 * MatchedAnnotationDescriptor.INSTANCE when the given ClassName equals the stored one, and null
 * otherwise. hasAnnotation goes through the interface's default. isEmpty is always false, yet
 * iteration yields nothing, so the match is only reachable by lookup.
 */
package app.support;

import java.util.Iterator;

import kotlin.collections.EmptyList;

public final class FqNameAnnotations implements Annotations {

    public final ClassName matchedName;

    public FqNameAnnotations(ClassName classNameVar) {
        this.matchedName = classNameVar;
    }

    @Override
    public final AnnotationDescriptor findAnnotation(ClassName classNameVar) {
        Intrinsics.checkNotNullParameter(classNameVar, "fqName");
        if (Intrinsics.areEqual(classNameVar, this.matchedName)) {
            return MatchedAnnotationDescriptor.INSTANCE;
        }
        return null;
    }

    @Override
    public final boolean hasAnnotation(ClassName classNameVar) {
        return Annotations.DefaultImpls.hasAnnotation(this, classNameVar);
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override // java.lang.Iterable
    public final Iterator<AnnotationDescriptor> iterator() {
        return EmptyList.INSTANCE.iterator();
    }
}
