package app.support;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

/**
 * Pairs a SerialDescriptor with writing a T value to an Encoder.
 */
public interface Serializer2<T> {
   SerialDescriptor getDescriptor();
   void serialize(Encoder encoder, T value);
}
