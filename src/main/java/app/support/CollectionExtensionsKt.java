/*
 * Two collection helpers. One is a union that keeps insertion order and may reuse its first
 * argument. The other collects the non-null member scopes, except one particular MemberScope
 * instance, into a CompactList.
 */
package app.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class CollectionExtensionsKt {
    public static final <T> Collection<T> union(Collection<? extends T> collection, Collection<? extends T> collection2) {
        Intrinsics.checkNotNullParameter(collection2, "collection");
        // An empty second collection returns the first one as is, even when the first is null.
        if (collection2.isEmpty()) {
            return (Collection<T>) collection;
        }
        if (collection == null) {
            return (Collection<T>) collection2;
        }
        // A LinkedHashSet first argument is changed in place and returned. Any other type is
        // copied, so the caller's collection stays as it was. Example: [a,b] and [b,c] give
        // {a,b,c}.
        if (collection instanceof LinkedHashSet) {
            ((LinkedHashSet) collection).addAll(collection2);
            return (Collection<T>) collection;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(collection);
        linkedHashSet.addAll(collection2);
        return linkedHashSet;
    }

    public static final CompactList nonEmptyMemberScopes(ArrayList arrayList) {
        CompactList result = new CompactList<>();
        for (Object next : arrayList) {
            MemberScope scope = (MemberScope) next;
            if (scope != null && scope != MemberScope.a_2.b) {
                result.add(next);
            }
        }
        return result;
    }
}
