/*
 * Builds, once when the class loads, a shared descriptor for an abstract interface with one
 * contravariant type parameter T. The descriptor sits in an empty package fragment of the error
 * module and is published in descriptor. Each null branch passes an argument index to
 * reportNullArgument and then throws a NullPointerException through throw null. The type-parameter
 * branch refuses to set parameters twice.
 */
package app.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.e;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class BuiltinInterfaceHolder {
    public static final EditableClassDescriptor descriptor;

    static {
        ErrorDescriptors errorDescriptors = ErrorDescriptors.INSTANCE;
        EditableClassDescriptor classDescriptor = new EditableClassDescriptor(new EmptyPackageFragment(ErrorDescriptors.errorModule, kotlin.reflect.jvm.internal.impl.builtins.g.e), ClassKind.INTERFACE, kotlin.reflect.jvm.internal.impl.builtins.g.f.shortName(), LockBasedStorageManager.e);
        Modality modality = Modality.ABSTRACT;
        if (modality != null) {
            classDescriptor.modality = modality;
            VisibilityKind visibility = VisibilityValues.DEFAULT;
            if (visibility != null) {
                classDescriptor.visibility = visibility;
                // T is created at index 0 with IN_VARIANCE, so it is declared "in". It uses the
                // same storage manager as the class.
                List singletonListOf = CollectionsBase.singletonListOf(TypeParameterFactory.create(classDescriptor, Variance.IN_VARIANCE, SimpleName.identifier("T"), 0, LockBasedStorageManager.e));
                if (classDescriptor.typeParameters == null) {
                    classDescriptor.typeParameters = new ArrayList<>(singletonListOf);
                    // The type constructor receives the list just stored plus the current
                    // supertypes, so it must be built after typeParameters is assigned.
                    classDescriptor.typeConstructor = new DescriptorTypeConstructor(classDescriptor, classDescriptor.typeParameters, classDescriptor.supertypes, classDescriptor.storageManager);
                    Set emptySet = Collections.emptySet();
                    if (emptySet != null) {
                        // This loop walks an empty set, so it sets no return types and control
                        // goes straight to the assignment.
                        for (e element : (Set<e>) emptySet) {
                            ((ConstructorDescriptorImpl) element).setReturnType(classDescriptor.getDefaultType());
                        }
                        // This is the only path that assigns descriptor. Any throw above fails
                        // class initialization, so later uses of the class throw
                        // NoClassDefFoundError.
                        descriptor = classDescriptor;
                    } else {
                    EditableClassDescriptor.reportNullArgument(13);
                    throw null;
                    }
                } else {
                StringBuilder t = AppUtils2.startStringBuilder("Type parameters are already set for ");
                t.append(classDescriptor.getName());
                throw new IllegalStateException(t.toString());
                }
            } else {
            EditableClassDescriptor.reportNullArgument(9);
            throw null;
            }
        } else {
        EditableClassDescriptor.reportNullArgument(6);
        throw null;
        }
    }
}
