/*
 * A singleton placeholder for the error module. It has a special name taken from ERROR_MODULE's
 * debug text, no containing declaration, empty annotations, and no dependencies or subpackages. It
 * shares one built-ins object. Visitors, capabilities and internal-visibility checks all get null
 * or false, and getPackage always throws.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.reflect.jvm.internal.impl.builtins.e;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity;

public final class ErrorModuleDescriptor implements ClassDescriptor {

    /**
     * INSTANCE is created before errorName and builtIns are assigned, but its methods read those
     * static fields at call time, so they see the values once class initialization has finished.
     */
    public static final ErrorModuleDescriptor INSTANCE = new ErrorModuleDescriptor();

    public static final Name errorName = Name.special(ErrorEntity.ERROR_MODULE.getDebugText());
    public static final EmptyList emptyList = EmptyList.INSTANCE;
    public static final kotlin.reflect.jvm.internal.impl.builtins.b builtIns;

    static {
        builtIns = kotlin.reflect.jvm.internal.impl.builtins.b.f;
        EmptySet emptySet = EmptySet.INSTANCE;
    }

    @Override
    public ClassifierScope getContainingDeclaration() {
        return null;
    }

    @Override
    public ClassifierScope getOriginal() {
        // The descriptor is its own original.
        return this;
    }

    @Override
    public <R, D> R accept(DescriptorVisitor<R, D> visitor, D d) {
        // Returns null without calling the visitor.
        return null;
    }

    @Override
    public Annotations getAnnotations() {
        return Annotations.Companion.EMPTY;
    }

    @Override
    public Name getName() {
        return errorName;
    }

    @Override
    public TypeDescriptorScope getPackage(ClassName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // Any non-null fqName ends in IllegalStateException; a null one fails at the check above.
        throw new IllegalStateException("Should not be called!".toString());
    }

    @Override
    public List<ClassDescriptor> getAllDependencyModules() {
        return emptyList;
    }

    @Override
    public <T> T getCapability(TypeVisitor capability) {
        Intrinsics.checkNotNullParameter(capability, "capability");
        // Every capability lookup yields null.
        return null;
    }

    @Override
    public boolean shouldSeeInternalsOf(ClassDescriptor targetModule) {
        Intrinsics.checkNotNullParameter(targetModule, "targetModule");
        // Reports no access to internals for any module.
        return false;
    }

    @Override
    public e getBuiltIns() {
        return builtIns;
    }

    @Override
    public Collection<ClassName> getSubPackages(ClassName fqName, Function1<? super Name, Boolean> nameFilter) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        return EmptyList.INSTANCE;
    }
}
