/*
 * Function descriptor built from a protobuf Function message. It keeps the proto along with the
 * name resolver, type table, version-requirement table and container source needed to read it. The
 * getters expose these through CallableMemberSource. createCopy makes a descriptor for a new
 * owner, kind or name that shares the same proto and tables rather than re-reading them.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.e;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Function;

public final class DeserializedFunctionDescriptor extends FunctionDescriptorBase implements CallableMemberSource {
    public final ContainerSource containerSource;
    public final ProtoBuf$Function proto;
    public final ResourceResolver nameResolver;
    public final TypeTable typeTable;
    public final VersionRequirementTable versionRequirementTable;

    public DeserializedFunctionDescriptor(
            ClassifierScope containingDeclaration,
            kotlin.reflect.jvm.internal.impl.descriptors.g source,
            Annotations annotations,
            Name name,
            CallableMemberDescriptor.Kind kind,
            ProtoBuf$Function proto,
            ResourceResolver nameResolver,
            TypeTable typeTable,
            VersionRequirementTable versionRequirementTable,
            ContainerSource containerSource,
            Callback5 callback) {
        // The super call must come first in Java, so a null callback is swapped for Callback5.NONE
        // inline, before any parameter checks run.
        super(containingDeclaration, source, annotations, name, kind, callback != null ? callback : Callback5.NONE);
        // These checks run after super, so a null here surfaces only once the base constructor has
        // already run.
        Intrinsics.checkNotNullParameter(containingDeclaration, "containingDeclaration");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        Intrinsics.checkNotNullParameter(typeTable, "typeTable");
        Intrinsics.checkNotNullParameter(versionRequirementTable, "versionRequirementTable");
        // These references are stored as given, and copies made by createCopy share the same
        // instances.
        this.proto = proto;
        this.nameResolver = nameResolver;
        this.typeTable = typeTable;
        this.versionRequirementTable = versionRequirementTable;
        this.containerSource = containerSource;
    }

    @Override
    public final ResourceResolver getNameResolver() {
        return this.nameResolver;
    }

    @Override
    public final ContainerSource getContainerSource() {
        return this.containerSource;
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.protobuf.h getProto() {
        return this.proto;
    }

    @Override
    public final TypeTable getTypeTable() {
        return this.typeTable;
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.descriptors.impl.b createCopy(CallableMemberDescriptor.Kind kind,
            ClassifierScope newOwner, e original, Callback5 callback, Annotations annotations, Name newName) {
        Intrinsics.checkNotNullParameter(newOwner, "newOwner");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        // The original descriptor becomes the copy's source, so a non-g original fails here with
        // ClassCastException.
        kotlin.reflect.jvm.internal.impl.descriptors.g source = (kotlin.reflect.jvm.internal.impl.descriptors.g) original;
        Name name;
        // A null newName keeps this descriptor's own name, so a copy for a new owner alone stays
        // named the same.
        if (newName == null) {
            name = getName();
            Intrinsics.checkNotNullExpressionValue(name, "name");
        } else {
            name = newName;
        }
        // The callback passes straight through. A null callback becomes Callback5.NONE in the
        // constructor.
        kotlin.reflect.jvm.internal.impl.descriptors.impl.b c = new DeserializedFunctionDescriptor(newOwner, source, annotations, name, kind, this.proto, this.nameResolver, this.typeTable, this.versionRequirementTable, this.containerSource, callback);
        // C is not a constructor argument, so it is copied from this descriptor by hand.
        c.C = C;
        return c;
    }
}
