/*
 * Describes one class for reflection as a set of read-only queries. They cover its declarations
 * (constructors, nested classes, sealed subclasses, companion object), the scopes that hold its
 * members, and the kinds and flags that classify it. The interface holds no state, and
 * implementations answer each query.
 */
package app.support;

import app.support.l10;
import app.support.oo4;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public interface ClassInfo extends Named2, l10 {
    ClassInfo getOriginal();

    List<ClassReference> getConstructors();

    MemberScope getUnsubstitutedInnerClassesScope();

    Collection<kotlin.reflect.jvm.internal.impl.descriptors.b> getCallableDeclarations();

    @Override
    Criterion getVisibility();

    boolean isCompanionObject();

    ClassReference getCompanionObject();

    MemberScope getStaticScope();

    MemberScope getMemberScopeForType(kotlin.reflect.jvm.internal.impl.types.p type);

    MemberScope getUnsubstitutedMemberScope();

    TypeBaseCollection<TypeBase> getSealedSubclasses();

    @Override
    List<oo4> getTypeParameters();

    boolean isFun();

    boolean isInline();

    boolean isExpect();

    ClassKind getKind();

    @Override
    Modality getModality();

    Collection<ClassInfo> getNestedClasses();

    boolean isValue();

    kotlin.reflect.jvm.internal.impl.descriptors.b getPrimaryConstructor();

    @Override
    ClassifierScope getClassifierScope();

    @Override
    TypeBase getDefaultType();

    ClassInfo getSuperClass();
}
