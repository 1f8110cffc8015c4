/*
 * Builds a type substitutor that maps each declared type parameter of from, by its type
 * constructor, to the parameter at the same position in to, taken as its default type passed
 * through TypeUtilsKt.a.
 */
package app.support;

import java.util.ArrayList;

import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

public final class TypeSubstitutionUtils {
    public static final kotlin.reflect.jvm.internal.impl.types.m createSubstitutor(ClassInfo from, TypeParameterHolder to) {
        NullChecks.checkNotNullParam(to, "to");
        from.getDeclaredTypeParameters().size();
        to.getDeclaredTypeParameters().size();
        kotlin.reflect.jvm.internal.impl.types.n.a_2 companion = kotlin.reflect.jvm.internal.impl.types.n.b;

        Iterable<?> params = from.getDeclaredTypeParameters();
        NullChecks.checkNotNullValue(params, "from.declaredTypeParameters");
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(params, 10));
        // Holds each source parameter's type constructor, in declaration order.
        for (Object typeParameter : params) {
            arrayList.add(((TypeParam) typeParameter).getTypeConstructor());
        }

        params = to.getDeclaredTypeParameters();
        NullChecks.checkNotNullValue(params, "to.declaredTypeParameters");
        ArrayList targetTypes = new ArrayList(CollectionUtils.sizeOrDefault(params, 10));
        for (Object element : params) {
            TypeParam param = ((TypeParam) element);
            TypeBase defaultType = param.getDefaultType();
            NullChecks.checkNotNullValue(defaultType, "it.defaultType");
            targetTypes.add(TypeUtilsKt.a(defaultType));
        }

        // zip pairs by position and stops at the shorter list, so with three source parameters and
        // two target parameters the map holds two entries and the third source parameter is left
        // unmapped.
        return new kotlin.reflect.jvm.internal.impl.types.m(kotlin.collections.MapsKt.toMap(kotlin.collections.CollectionsKt.zip(arrayList, targetTypes)), false);
    }
}
