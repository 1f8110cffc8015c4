/*
 * Registers conversions as from-class, to-class and transformer entries, and reports whether a
 * source class can reach a target class. getTargetClasses is synchronized on the registry, so it
 * reads entries without racing other synchronized callers on the same instance.
 */
package app.support;

import java.util.ArrayList;

public final class ConverterRegistry {

    public final ArrayList entries = new ArrayList<>();

    public static final class ConverterEntry<Z, R> {

        public final Class<Z> fromClass;

        public final Class<R> toClass;

        public final Transformer2<Z, R> transformer;

        public ConverterEntry(Class<Z> fromClass, Class<R> toClass, Transformer2<Z, R> transformer) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transformer = transformer;
        }
    }

    public final synchronized ArrayList getTargetClasses(Class sourceClass, Class targetClass) {
        ArrayList list = new ArrayList<>();
        // A source already assignable to the target needs no conversion, so the target comes back
        // alone and no entries are checked.
        if (targetClass.isAssignableFrom(sourceClass)) {
            list.add(targetClass);
            return list;
        }
        for (ConverterEntry<?, ?> entry : (ArrayList<ConverterEntry<?, ?>>) entries) {
            // An entry matches when it accepts the source type and produces a subtype of the
            // target. Each match adds targetClass again, so two matching entries give a
            // two-element list, and no match gives an empty list.
            if (entry.fromClass.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(entry.toClass)) {
                list.add(targetClass);
            }
        }
        return list;
    }
}
