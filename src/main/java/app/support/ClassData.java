/*
 * An immutable value class that joins four non-null parts: a name resolver, a class protobuf
 * message, a binary metadata version and a source element. The constructor rejects null for each
 * part. equals, hashCode and toString all cover all four parts in that order.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;

public final class ClassData {

    public final ProtoBuf$Class classProto;
    public final BinaryVersion metadataVersion;

    public final ResourceResolver nameResolver;

    public final Callback5 sourceElement;

    public ClassData(ResourceResolver resourceResolver, ProtoBuf$Class protoBuf$Class, BinaryVersion binaryVersion, Callback5 callback5) {
        Intrinsics.checkNotNullParameter(resourceResolver, "nameResolver");
        Intrinsics.checkNotNullParameter(protoBuf$Class, "classProto");
        Intrinsics.checkNotNullParameter(binaryVersion, "metadataVersion");
        Intrinsics.checkNotNullParameter(callback5, "sourceElement");
        this.nameResolver = resourceResolver;
        this.classProto = protoBuf$Class;
        this.metadataVersion = binaryVersion;
        this.sourceElement = callback5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassData)) {
            return false;
        }
        ClassData classData = (ClassData) obj;
        // Two instances are equal only when all four parts are equal.
        if (!Intrinsics.areEqual(this.nameResolver, classData.nameResolver) || !Intrinsics.areEqual(this.classProto, classData.classProto) || !Intrinsics.areEqual(this.metadataVersion, classData.metadataVersion) || !Intrinsics.areEqual(this.sourceElement, classData.sourceElement)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the four hashes as ((resolver*31 + proto)*31 + version)*31 + source. For example,
        // hashes 1, 2, 3 and 4 give 33, then 1026, then 31810.
        return this.sourceElement.hashCode() + ((this.metadataVersion.hashCode() + ((this.classProto.hashCode() + (this.nameResolver.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The output looks like ClassData(nameResolver=..., classProto=..., metadataVersion=...,
        // sourceElement=...).
        StringBuilder builder = AppUtils2.startStringBuilder("ClassData(nameResolver=");
        builder.append(this.nameResolver);
        builder.append(", classProto=");
        builder.append(this.classProto);
        builder.append(", metadataVersion=");
        builder.append(this.metadataVersion);
        builder.append(", sourceElement=");
        builder.append(this.sourceElement);
        builder.append(')');
        return builder.toString();
    }
}
