/*
 * Serializes single byte values for kotlinx.serialization: encoding narrows the given value to a
 * byte and writes it with encodeByte, and decoding reads one byte and boxes it. A shared instance
 * and a primitive descriptor are exposed as statics.
 */
package app.support;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ByteSerializer implements KSerializer {
    public static final ByteSerializer instance = new ByteSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Byte", PrimitiveTypeKind.ByteKind.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return Byte.valueOf(decoder.decodeByte());
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The value is unboxed through Number, so any Number subclass is narrowed to its low 8
        // bits; a value that is not a Number throws ClassCastException.
        byte b = ((Number) value).byteValue();
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeByte(b);
    }
}
