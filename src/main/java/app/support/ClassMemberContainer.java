/*
 * Combines TypedPropertyBase, ElementBase and OwnerBase with one getClassStructure accessor.
 */
package app.support;

public interface ClassMemberContainer extends TypedPropertyBase, ElementBase, OwnerBase {
    kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a_2 getClassStructure();
}
