/*
 * Describes a class for lookups: it accepts a TypeVisitor, gives a scope for a class name, lists
 * names filtered by a callback, lists sealed subclasses and tests subclass relations.
 */
package app.support;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.builtins.e;

public interface ClassDescriptor extends ClassifierScope {
    <T> T accept(TypeVisitor visitor);

    TypeDescriptorScope getScopeFor(ClassName class_name);

    e getBuiltIns();

    Collection<ClassName> getContributedNames(ClassName name, Callback2<? super MethodName, Boolean> filter);

    List<ClassDescriptor> getSealedSubclasses();

    boolean isSubclassOf(ClassDescriptor other);
}
