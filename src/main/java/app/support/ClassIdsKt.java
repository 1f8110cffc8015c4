/*
 * Static helpers that build ClassId values by pairing a fixed package constant with a short name.
 * Most helpers take a plain string and wrap it with Name.identifier. One helper builds a name by
 * concatenating two names, and another adds a prefix. A generic helper swaps the keys and values
 * of a LinkedHashMap while keeping its order.
 */
package app.support;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class ClassIdsKt {
    static {
        new ClassName("java.lang").child(Name.identifier("annotation"));
    }

    public static final ClassId builtInClassId(String string2) {
        return new ClassId(ClassIdConstants.KOTLIN, Name.identifier(string2));
    }

    public static final ClassId ioClassId(String string2) {
        return new ClassId(ClassIdConstants.JAVA_IO, Name.identifier(string2));
    }

    /**
     * Entries are visited in insertion order. When two keys share a value, the later key
     * overwrites the earlier one, so {a=1, b=1} becomes {1=b}.
     */
    public static final <K, V> LinkedHashMap<V, K> invertMap(LinkedHashMap<K, V> linkedHashMap) {
        Iterable<Map.Entry<K, V>> iterable = linkedHashMap.entrySet();
        int n = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        // The capacity from the sizing helpers is raised to at least 16, so even an empty map gets
        // room for 16 entries.
        int capacity = n < 16 ? 16 : n;
        LinkedHashMap<V, K> inverted = new LinkedHashMap<>(capacity);
        for (Map.Entry<K, V> entry : iterable) {
            K key = entry.getKey();
            V value = entry.getValue();
            Pair<V, K> pair = new Pair<>(value, key);
            inverted.put(pair.getFirst(), pair.getSecond());
        }
        return inverted;
    }

    public static final ClassId nestedClassId(Name name) {
        ClassId arrayParent = ClassIdConstants.ARRAY_PARENT_ID;
        // The new short name is the given name followed by the parent's short name, placed in the
        // parent's package.
        return new ClassId(arrayParent.packageName, Name.identifier(String.valueOf(name.asString()) + String.valueOf(arrayParent.shortClassName.asString())));
    }

    public static final ClassId reflectClassId(String string2) {
        return new ClassId(ClassIdConstants.KOTLIN_REFLECT, Name.identifier(string2));
    }

    public static final ClassId collectionClassId(String string2) {
        return new ClassId(ClassIdConstants.KOTLIN_COLLECTIONS, Name.identifier(string2));
    }

    public static final ClassId arrayClassIdOf(ClassId classId) {
        String relativeName = classId.shortClassName.asString();
        // The short name is prefixed with "U" and kept in the KOTLIN package. For example, a class
        // whose short name is "Int" gives "UInt".
        return new ClassId(ClassIdConstants.KOTLIN, Name.identifier("U" + relativeName));
    }
}
