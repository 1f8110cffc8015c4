/*
 * Serializer that writes a ULongValue as its wrapped long under a descriptor named kotlin.ULong of
 * long kind, and reads it back by wrapping the decoded long.
 */
package app.support;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ULongSerializer implements KSerializer<ULongValue> {
    public static final ValueDescriptor descriptor = Coroutines.createSerialized("kotlin.ULong", LongKind.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, ULongValue obj) {
        // No range conversion happens in either direction.
        encoder.encodeLong(obj.value);
    }

    @Override
    public ULongValue deserialize(Decoder decoder) {
        return new ULongValue(decoder.decodeLong());
    }
}
