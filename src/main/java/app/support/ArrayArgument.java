/*
 * Wraps an array-valued argument and turns each array element into a typed value wrapper chosen by
 * the element's runtime class. A nested object array becomes another ArrayArgument, so deep arrays
 * are wrapped one level per getElements call.
 */
package app.support;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

public final class ArrayArgument extends ArgumentBase implements ElementsHolder {
    public final Object[] values;

    public ArrayArgument(final Name name, final Object[] values) {
        super(name);
        this.values = values;
    }

    @Override
    public ArrayList getElements() {
        Object[] objArr = this.values;
        ArrayList arrayList = new ArrayList(objArr.length);
        int length = objArr.length;
        int i = 0;
        while (i < length) {
            Object obj = objArr[i];
            i++;
            Intrinsics.checkNotNull(obj);
            Class<?> cls = obj.getClass();
            List elementTypes = ReflectClassUtilKt.a;
            // Checks run in order: enum, annotation, object array, Class, then anything else. An
            // int[] element is not an Object[], so it falls through to ValueHolder4. Each wrapper
            // gets a null name.
            Object value = Enum.class.isAssignableFrom(cls) ? new EnumEntryValue(null, (Enum) obj) : obj instanceof Annotation ? new AnnotationValue(null, (Annotation) obj) : obj instanceof Object[] ? new ArrayArgument(null, (Object[]) obj) : obj instanceof Class ? new ClassLiteralValue(null, (Class) obj) : new ValueHolder4(obj, null);
            arrayList.add(value);
        }
        return arrayList;
    }
}
