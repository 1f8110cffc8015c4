/*
 * Approximates Kotlin reflection types. approximateCapturedType returns the DefinitelyNotNullType2
 * factory's result when there is one, or else the result of approximateIntersectionType, or else
 * type.withNullability(false). approximateIntersectionType rebuilds an intersection with each
 * member, and its field a, replaced by the approximation of its delegate wherever q.g holds, so
 * the two methods recurse into each other. createAbbreviatedType pairs a type with its
 * abbreviation unless CoreHelpers.isInlineType accepts the type.
 */
package app.support;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor;

public final class TypeApproximations {
    public static final UnwrappedKotlinType approximateCapturedType(UnwrappedKotlinType type, boolean option) {
        // Throws if type is null.
        Intrinsics.checkNotNullParameter(type, "<this>");
        UnwrappedKotlinType create = DefinitelyNotNullType2.Factory.create(type, option);
        if (create != null) {
            return create;
        }
        TypeBase approximateIntersectionType = approximateIntersectionType(type);
        // A null result means no intersection was rebuilt, so the type is only made non-nullable.
        return approximateIntersectionType == null ? type.withNullability(false) : approximateIntersectionType;
    }

    public static final TypeBase approximateIntersectionType(KotlinTypeBase kotlinTypeBase) {
        IntersectionTypeConstructor intersectionTypeConstructor;
        TypeConstructorBase descriptor = kotlinTypeBase.getDescriptor();
        if (descriptor instanceof IntersectionTypeConstructor) {
            intersectionTypeConstructor = (IntersectionTypeConstructor) descriptor;
        } else {
            intersectionTypeConstructor = null;
        }
        IntersectionTypeConstructor intersectionTypeConstructor2 = null;
        // For a type that is not an intersection, null is returned so the caller uses its own
        // fallback.
        if (intersectionTypeConstructor == null) {
            return null;
        }
        Iterable iterable = intersectionTypeConstructor.b;
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        // Set when any member is replaced. An intersection left unchanged gives null, not an equal
        // copy.
        boolean changed = false;
        for (KotlinTypeBase kotlinTypeBase2 : (Iterable<KotlinTypeBase>) iterable) {
            if (kotlin.reflect.jvm.internal.impl.types.q.g(kotlinTypeBase2)) {
                kotlinTypeBase2 = approximateCapturedType(kotlinTypeBase2.getDelegate(), false);
                changed = true;
            }
            arrayList.add(kotlinTypeBase2);
        }
        if (changed) {
            // Field a is approximated the same way as the members, but only once some member has
            // changed.
            KotlinTypeBase kotlinTypeBase3 = intersectionTypeConstructor.a;
            if (kotlinTypeBase3 != null) {
                if (kotlin.reflect.jvm.internal.impl.types.q.g(kotlinTypeBase3)) {
                    kotlinTypeBase3 = approximateCapturedType(kotlinTypeBase3.getDelegate(), false);
                }
            } else {
                kotlinTypeBase3 = null;
            }
            arrayList.isEmpty();
            // The members go into a LinkedHashSet, so replacements that turn out equal merge into
            // one while first-seen order is kept.
            LinkedHashSet linkedHashSet = new LinkedHashSet(arrayList);
            linkedHashSet.hashCode();
            IntersectionTypeConstructor intersectionTypeConstructor3 = new IntersectionTypeConstructor(linkedHashSet);
            intersectionTypeConstructor3.a = kotlinTypeBase3;
            intersectionTypeConstructor2 = intersectionTypeConstructor3;
        }
        if (intersectionTypeConstructor2 == null) {
            return null;
        }
        return intersectionTypeConstructor2.e();
    }

    public static final TypeBase createAbbreviatedType(TypeBase typeBase, TypeBase typeBase2) {
        Intrinsics.checkNotNullParameter(typeBase, "<this>");
        Intrinsics.checkNotNullParameter(typeBase2, "abbreviatedType");
        // An inline type is returned as it is, and abbreviatedType is ignored.
        if (CoreHelpers.isInlineType(typeBase)) {
            return typeBase;
        }
        return new AbbreviatedType(typeBase, typeBase2);
    }
}
