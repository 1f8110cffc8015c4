/*
 * Describes a map serialized under the name kotlin.collections.LinkedHashMap, given key and value
 * descriptors. Both must be non-null, as checked after the super call.
 */
package app.support;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LinkedHashMapDescriptor extends MapDescriptorBase {
    public LinkedHashMapDescriptor(SerialDescriptor serialDescriptor, SerialDescriptor serialDescriptor2) {
        super("kotlin.collections.LinkedHashMap", serialDescriptor, serialDescriptor2);
        Checks.checkParameterNotNull(serialDescriptor, "keyDesc");
        Checks.checkParameterNotNull(serialDescriptor2, "valueDesc");
    }
}
