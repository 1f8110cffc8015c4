/*
 * Holds one shared key for attaching an ErrorDeprecationLevel to Kotlin reflection callable
 * descriptors.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;

public final class TypeReferenceHolder {
    public static final CallableDescriptor.UserDataKey<ErrorDeprecationLevel> typeReference = new CallableDescriptor.UserDataKey<ErrorDeprecationLevel>() {
    };
}
