/*
 * Indexes the class protos of a Kotlin metadata package fragment by class ID and turns one into
 * ClassData on request. The constructor resolves each class's fully qualified name through the
 * name resolver and fills an insertion-ordered map. On a hit, create pairs the proto with the
 * resolver, the metadata version and the source that classSourceProvider returns for that ID.
 */
package app.support;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$PackageFragment;

public final class ProtoClassIndex implements ItemFactory {
    public final ResourceResolver nameResolver;
    public final BinaryVersion metadataVersion;
    public final Callback2<ClassReference, Callback5> classSourceProvider;
    public final LinkedHashMap classesByName;

    public ProtoClassIndex(ProtoBuf$PackageFragment protoBuf$PackageFragment, ProtoNameResolver protoNameResolver, BinaryVersion binaryVersion, Callback2 callback2) {
        Intrinsics.checkNotNullParameter(binaryVersion, "metadataVersion");
        this.nameResolver = protoNameResolver;
        this.metadataVersion = binaryVersion;
        this.classSourceProvider = callback2;
        List protoBuf$ClassList = protoBuf$PackageFragment.getClass_List();
        Intrinsics.checkNotNullExpressionValue(protoBuf$ClassList, "proto.class_List");
        // The initial capacity is derived from the class count through newCapacity and raised to
        // at least 16.
        int iNewCapacity = CommonUtils3.newCapacity(CollectionUtils.sizeOrDefault(protoBuf$ClassList, 10));
        if (iNewCapacity < 16) {
            iNewCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(iNewCapacity);
        Iterator it = protoBuf$ClassList.iterator();
        while (it.hasNext()) {
            ProtoBuf$Class next = (ProtoBuf$Class) it.next();
            // If two protos resolve to the same class ID, the later one replaces the earlier one.
            linkedHashMap.put(FormattingKt.getClassId(this.nameResolver, next.getFqName()), next);
        }
        this.classesByName = linkedHashMap;
    }

    @Override
    public final ClassData create(ClassReference classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");

        ProtoBuf$Class protoBuf$Class = (ProtoBuf$Class) this.classesByName.get(classId);

        // An ID that is not in this fragment yields null, without consulting classSourceProvider.
        if (protoBuf$Class == null) {
            return null;
        }

        // classSourceProvider is invoked on every successful call; its result is not cached here.
        return new ClassData(this.nameResolver, protoBuf$Class, this.metadataVersion, this.classSourceProvider.invoke(classId));
    }
}
