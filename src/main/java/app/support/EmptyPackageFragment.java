/*
 * Package fragment for the given module and name whose member scope is the shared empty scope, so
 * lookups through it find no members.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

/**
 * Package fragment whose member scope is always empty.
 */
public final class EmptyPackageFragment extends PackageFragmentBase {
    public EmptyPackageFragment(ModuleInfo module, ClassName fqName) {
        super(module, fqName);
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
    }

    @Override
    public final MemberScope getMemberScope() {
        return MemberScope.Empty.INSTANCE;
    }
}
