/*
 * Builds two constants once, at class load: an insertion-ordered set of ClassReferences made from
 * six TypeNames entries, and a single default reference made from TypeNames.fallback.
 */
package app.support;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class SupportedTypes {
    public static final LinkedHashSet supportedTypes;
    public static final ClassReference defaultType;

    static {
        Iterable iterable = CollectionsBase.listOf(new ClassName[]{TypeNames.first, TypeNames.second, TypeNames.third,
                TypeNames.fourth, TypeNames.fifth,
                TypeNames.sixth});
        // The LinkedHashSet keeps the listing order and drops references that are equal.
        LinkedHashSet set = new LinkedHashSet<>();
        Iterator it = iterable.iterator();

        while (it.hasNext()) {
            ClassName fqName = (ClassName) it.next();
            set.add(ClassReference.fromName(fqName));
        }

        supportedTypes = set;
        defaultType = ClassReference.fromName(TypeNames.fallback);
    }
}
