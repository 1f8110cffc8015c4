/*
 * Keeps a descriptor and name through its parent, and always answers getMemberScope with the same
 * MemberScope.a_2.b value.
 */
package app.support;

import app.support.qy2;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class LazyMemberScopeHolder extends AbstractScopedDescriptor {
    public LazyMemberScopeHolder(qy2 descriptor, ClassName name) {
        super(descriptor, name);
    }

    @Override
    public final MemberScope getMemberScope() {
        return MemberScope.a_2.b;
    }
}
