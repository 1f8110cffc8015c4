/*
 * Joins a callable member descriptor with DescriptorSource and declares no members of its own.
 */
package app.support;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public interface CallableMemberSource extends CallableMemberDescriptor, DescriptorSource {
}
