package app.support;

import android.util.SparseArray;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;

/**
 * The parts of SparseMapHolder that copy library internals: ChipsLayoutManager's gravity table
 * (RectOperation values by gravity, `data` as a SparseArray) and kotlin-reflect's
 * JvmBuiltInsCustomizer supertype callback (`data` as a JvmBuiltInsCustomizer). ChipsLayoutManager's
 * stand-in and the served kotlin-reflect do that work, and nothing in the app creates these, so this
 * file stays out of the build (README).
 */
public final class SparseMapHolderLibraryCopies implements RectOperationSource, SupertypeProvider.Callback {
    public final int type;
    public Object data;

    public SparseMapHolderLibraryCopies() {
        this.type = 0;
        // Keys 17 and 16 share one positioner instance, and 16 is also the fallback in getByKey,
        // so every unlisted key gets this same object.
        this.data = new SparseArray();
        RectPositioner rectPositioner = new RectPositioner(0);
        RectClamper rectClamper = new RectClamper();
        RectOffsetter rectOffsetter = new RectOffsetter();
        ((SparseArray) this.data).put(48, rectClamper);
        ((SparseArray) this.data).put(80, rectOffsetter);
        ((SparseArray) this.data).put(17, rectPositioner);
        ((SparseArray) this.data).put(16, rectPositioner);
    }

    // Unknown keys fall back to the entry stored under 16.
    @Override // app.support.RectOperationSource
    public final RectOperation getByKey(int key) {
        RectOperation result = (RectOperation) ((SparseArray) this.data).get(key);
        if (result == null) {
            result = (RectOperation) ((SparseArray) this.data).get(16);
        }
        return result;
    }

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
