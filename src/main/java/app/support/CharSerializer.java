/*
 * Singleton kotlinx.serialization serializer for boxed characters. It writes a Character through
 * the encoder's char primitive and reads it back as a boxed Character, and it exposes one shared
 * primitive descriptor named kotlin.Char.
 */
package app.support;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class CharSerializer implements KSerializer {
    public static final CharSerializer INSTANCE = new CharSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Char", ScreenState.Empty.INSTANCE);

    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkParameter(decoder, "decoder");
        return Character.valueOf(decoder.decodeChar());
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, Object obj) {
        // The value is cast and unboxed before the encoder is checked, so a null or non-Character
        // value fails first.
        char charValue = ((Character) obj).charValue();
        Intrinsics.checkParameter(encoder, "encoder");
        encoder.encodeChar(charValue);
    }
}
