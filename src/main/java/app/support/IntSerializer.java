/*
 * kotlinx.serialization serializer for Int with one shared instance. Its descriptor names the
 * primitive kotlin.Int of int kind. Decoding reads one int and boxes it; encoding narrows any
 * Number to int and writes it.
 */
package app.support;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class IntSerializer implements KSerializer {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final PrimitiveDescriptor INT_DESCRIPTOR = new PrimitiveDescriptor("kotlin.Int", PrimitiveKinds.IntKind.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return Integer.valueOf(decoder.decodeInt());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return INT_DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast runs before the encoder check, so a value that is not a Number throws
        // ClassCastException first. A Long of 2^32 + 5 is cut to 5 by intValue.
        int intValue = ((Number) obj).intValue();
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        encoder.encodeInt(intValue);
    }
}
