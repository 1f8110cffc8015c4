package app.support;

import app.support.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializes kotlin.UShort values as an inline wrapper around a short, reading them back as boxed
 * Short values.
 */
public final class UShortSerializer implements KSerializer<Object> {
    public static final InlineDescriptor DESCRIPTOR = Coroutines.createSerialized("kotlin.UShort", ShortCodec.primitiveDescriptor);

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // Returns a Short, not a UShort; a stored -1 comes back as Short -1, which has the same
        // bits as UShort 65535.
        return Short.valueOf(decoder.decodeInline(DESCRIPTOR).decodeShort());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted and narrowed to 16 bits, e.g. 65535 becomes -1; the cast runs
        // before the encoder null check.
        short value = ((Number) obj).shortValue();
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeInline(DESCRIPTOR).encodeShort(value);
    }
}
