/*
 * Declares a property member in Kotlin reflection's descriptor model, with getter, setter,
 * extension receiver, return type and value parameters. It narrows inherited methods such as
 * original, substitute and d to return property descriptors.
 */
package app.support;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

public interface PropertyDescriptor extends CallableMemberDescriptor, kotlin.reflect.jvm.internal.impl.descriptors.i {
    ResolvedType getExtensionReceiver();

    PropertyDescriptor getOriginal();

    PropertyDescriptor substitute(TypeSubstitutor typeSubstitutor);

    @Override
    Collection<? extends PropertyDescriptor> d();

    PropertyGetterDescriptor getGetter();

    PropertySetterDescriptor getSetter();

    ResolvedType getReturnType();

    ArrayList getValueParameters();
}
