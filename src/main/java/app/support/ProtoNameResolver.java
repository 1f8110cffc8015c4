/*
 * Resolves names from a string table and a qualified-name table. Each qualified name holds a
 * short-name string index, a kind and a parent index, so a full name is rebuilt by walking parents
 * until index -1. Names come out as slash-separated package parts followed by dot-separated class
 * parts, and hasResource reports the local flag found during the walk.
 */
package app.support;

import java.util.LinkedList;
import java.util.List;

import kotlin.Triple;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$QualifiedNameTable;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$StringTable;

public final class ProtoNameResolver implements ResourceResolver {
    public final ProtoBuf$StringTable strings;
    public final ProtoBuf$QualifiedNameTable qualifiedNames;

    public ProtoNameResolver(ProtoBuf$StringTable strings, ProtoBuf$QualifiedNameTable qualifiedNameTable) {
        this.strings = strings;
        this.qualifiedNames = qualifiedNameTable;
    }

    public final Triple<List<String>, List<String>, Boolean> splitQualifiedName(int index) {
        LinkedList<String> packageParts = new LinkedList<>();
        LinkedList<String> classParts = new LinkedList<>();
        boolean isLocal = false;
        // The walk runs from child to root, so addFirst restores root-first order. For example,
        // kotlin (package) <- collections (package) <- Map (class) <- Entry (class), walked from
        // Entry, gives [kotlin, collections] and [Map, Entry].
        while (index != -1) {
            ProtoBuf$QualifiedNameTable.QualifiedName qualifiedName = this.qualifiedNames.getQualifiedName(index);
            String string = this.strings.getString(qualifiedName.getShortName());
            ProtoBuf$QualifiedNameTable.QualifiedName.Kind kind = qualifiedName.getKind();
            Intrinsics.checkNotNull(kind);
            switch (kind) {
                case CLASS:
                    classParts.addFirst(string);
                    break;
                case PACKAGE:
                    packageParts.addFirst(string);
                    break;
                // A LOCAL part counts as a class part and marks the whole name local. Any other
                // kind adds nothing, but its parent is still followed.
                case LOCAL:
                    classParts.addFirst(string);
                    isLocal = true;
                    break;
                default:
                    break;
            }
            index = qualifiedName.getParentQualifiedName();
        }
        return new Triple<>(packageParts, classParts, Boolean.valueOf(isLocal));
    }

    @Override
    public final String getResourceName(int index) {
        Triple<List<String>, List<String>, Boolean> triple = splitQualifiedName(index);
        List<String> packageParts = triple.component1();
        // Class parts are joined with dots and no limit (-1); for example, [Map, Entry] becomes
        // Map.Entry.
        String className = kotlin.collections.CollectionsKt.joinToString(triple.component2(), ".", "", "", -1, "...", null);
        if (packageParts.isEmpty()) {
            return className;
        }
        // With package parts the result is the package path plus the class name, as in
        // kotlin/collections/Map.Entry. Without package parts, the bare class name is returned.
        return kotlin.collections.CollectionsKt.joinToString(packageParts, "/", "", "", -1, "...", null) + "/" + className;
    }

    @Override
    public final boolean hasResource(int index) {
        return splitQualifiedName(index).getThird().booleanValue();
    }

    @Override
    public final String getString(int index) {
        String string = this.strings.getString(index);
        Intrinsics.checkNotNullExpressionValue(string, "strings.getString(index)");
        return string;
    }
}
