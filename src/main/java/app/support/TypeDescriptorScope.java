/*
 * Describes a type's scope: its type parameters, its default type, whether it is empty, and its
 * member and static scopes.
 */
package app.support;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public interface TypeDescriptorScope extends ClassifierScope {
     List<TypeParameter> getTypeParameters();

    ClassName getDefaultType();

    boolean isEmpty();

     MemberScope getMemberScope();

     kotlin.reflect.jvm.internal.impl.descriptors.impl.c getStaticScope();

}
