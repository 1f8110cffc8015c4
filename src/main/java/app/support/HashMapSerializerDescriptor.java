/*
 * Describes a HashMap for kotlinx.serialization, using the serial name kotlin.collections.HashMap
 * with the given key and value descriptors.
 */
package app.support;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class HashMapSerializerDescriptor extends KeyValueDescriptor {
    public HashMapSerializerDescriptor(SerialDescriptor keyDesc, SerialDescriptor valueDesc) {
        super("kotlin.collections.HashMap", keyDesc, valueDesc);
        Intrinsics.checkNotNullParameter(keyDesc, "keyDesc");
        Intrinsics.checkNotNullParameter(valueDesc, "valueDesc");
    }
}
