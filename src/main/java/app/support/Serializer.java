/*
 * Declares how to deserialize a value from a kotlinx Decoder and how to expose its serial
 * descriptor.
 */
package app.support;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface Serializer<T> {
    public T deserialize(Decoder decoder);

    public SerialDescriptor getDescriptor();
}
