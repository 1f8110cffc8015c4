/*
 * Reads annotation arguments and turns them into flat lists of enum entry names, and gives the
 * superclass an annotation's qualified name, its class, and that class's own annotations.
 * flattenAnnotationValues recurses through array values and keeps only enum entries. a applies it
 * to each argument of one annotation, optionally limited to the default member. Every overridden
 * method casts its Object argument to AnnotationDescriptor before doing anything else, so callers
 * must pass one.
 */
package app.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeEnhancementState;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public final class AnnotationResolver extends kotlin.reflect.jvm.internal.impl.load.java.a_2 {
    /**
     * Nested arrays are flattened at any depth, and values that are neither arrays nor enums add
     * nothing. Example: an array holding enum X, an inner array holding enum Y, and a string
     * constant gives ["X", "Y"].
     */
    public static List flattenAnnotationValues(ValueHolder6 value) {
        List singletonListOf;
        if (value instanceof ArrayValue) {
            Iterable iterable = (Iterable) ((ArrayValue) value).value;
            singletonListOf = new ArrayList();
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                CollectionUtils.addAll(singletonListOf, flattenAnnotationValues((ValueHolder6) iterator.next()));
            }
        } else if (value instanceof EnumValue) {
            singletonListOf = ObjectUtils.singletonListOf(((EnumValue) value).enumEntryName.asString());
        } else {
            singletonListOf = EmptyList.INSTANCE;
        }
        return singletonListOf;
    }

    @Override
    public final ArrayList a(Object obj, boolean z) {
        AnnotationDescriptor annotation = (AnnotationDescriptor) obj;
        Intrinsics.checkNotNullParameter(annotation, "<this>");
        Map f = annotation.getAllValueArguments();
        ArrayList arrayList = new ArrayList();
        Iterator it = f.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Name name = (Name) entry.getKey();
            ValueHolder6 valueHolder6 = (ValueHolder6) entry.getValue();
            // With z false, every argument is flattened. With z true, only the argument named
            // AnnotationNames.defaultMember contributes, and all other arguments add an empty
            // list.
            CollectionUtils.addAll(arrayList, (!(z && !Intrinsics.areEqual(name, AnnotationNames.defaultMember)) ? flattenAnnotationValues(valueHolder6) : EmptyList.INSTANCE));
        }
        return arrayList;
    }

    @Override
    public final ClassName e(Object obj) {
        AnnotationDescriptor annotation = (AnnotationDescriptor) obj;
        Intrinsics.checkNotNullParameter(annotation, "<this>");
        return annotation.getFqName();
    }

    public AnnotationResolver(JavaTypeEnhancementState javaTypeEnhancementState) {
        super(javaTypeEnhancementState);
        Intrinsics.checkNotNullParameter(javaTypeEnhancementState, "javaTypeEnhancementState");
    }

    @Override
    public final ClassInfo f(Object obj) {
        AnnotationDescriptor annotation = (AnnotationDescriptor) obj;
        Intrinsics.checkNotNullParameter(annotation, "<this>");
        // The class found for the annotation is asserted non-null, so an annotation whose class
        // cannot be resolved fails here instead of returning null.
        ClassInfo classInfo = DescriptorUtilsKt.d(annotation);
        Intrinsics.checkNotNull(classInfo);
        return classInfo;
    }

    @Override
    public final Iterable g(Object obj) {
        Iterable annotations;
        AnnotationDescriptor annotation = (AnnotationDescriptor) obj;
        Intrinsics.checkNotNullParameter(annotation, "<this>");
        Annotated annotated = DescriptorUtilsKt.d(annotation);
        // Falls back to an empty list when either the annotation's class or that class's
        // annotations are null.
        if (annotated != null && (annotations = annotated.getAnnotations()) != null) {
            return annotations;
        }
        return EmptyList.INSTANCE;
    }
}
