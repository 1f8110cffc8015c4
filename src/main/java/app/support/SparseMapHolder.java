package app.support;

import android.util.SparseArray;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;

/**
 * One class serves two roles chosen by the constructor: `data` is a SparseArray of RectOperation
 * values here, or a JvmBuiltInsCustomizer, or, for type 2, a String.
 */
public final class SparseMapHolder implements RectOperationSource, SupertypeProvider.Callback {
    public final int type;
    public Object data;

    public SparseMapHolder(Object data, int type) {
        this.type = type;
        this.data = data;
    }

    public SparseMapHolder() {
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

    @Override
    public final String toString() {
        // Only type 2 has its own text: the String in data wrapped between '<' and '>'.
        switch (this.type) {
            case 2:
                return RequiredParams.wrap(StringFormats.charToString('<'), (String) this.data, '>');
            default:
                return super.toString();
        }
    }
}
