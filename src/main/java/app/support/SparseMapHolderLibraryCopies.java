package app.support;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;

/**
 * The part of SparseMapHolder that copies kotlin-reflect's internals: JvmBuiltInsCustomizer's
 * supertype callback, over `data` as a JvmBuiltInsCustomizer. The served kotlin-reflect holds it
 * (private there) and nothing in the app creates it, so this file stays out of the build (README).
 */
public final class SparseMapHolderLibraryCopies implements SupertypeProvider.Callback {
    public Object data;

    @Override // app.support.SupertypeProvider.Callback
    public final Iterable getSupertypeDescriptors(Object classDescriptor) {
        // In this role `data` must be a JvmBuiltInsCustomizer, otherwise this cast throws
        // ClassCastException.
        JvmBuiltInsCustomizer this$0 = (JvmBuiltInsCustomizer) this.data;
        ClassInfo it = (ClassInfo) classDescriptor;
        PropertyReference<Object>[] propertyReferenceArr = JvmBuiltInsCustomizer.h;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Iterable<KotlinTypeBase> supertypes = it.getTypeConstructor().getSupertypes();
        Intrinsics.checkNotNullExpressionValue(supertypes, "it.typeConstructor.supertypes");
        ArrayList arrayList = new ArrayList();
        // Supertypes without a ClassInfo original, or whose lookup gives null, are skipped, so the
        // result may be empty.
        for (KotlinTypeBase kotlinTypeBase : supertypes) {
            Descriptor declarationDescriptor = kotlinTypeBase.getDescriptor().getDeclarationDescriptor();
            ClassInfo classInfo = null;
            Descriptor original = declarationDescriptor == null ? null : declarationDescriptor.getOriginal();
            if (original instanceof ClassInfo) {
                classInfo = (ClassInfo) original;
            }
            if (classInfo != null) {
                LazyJavaClassDescriptor lazyJavaDescriptor = this$0.f(classInfo);
                if (lazyJavaDescriptor != null) {
                    arrayList.add(lazyJavaDescriptor);
                }
            }
        }
        return arrayList;
    }
}
