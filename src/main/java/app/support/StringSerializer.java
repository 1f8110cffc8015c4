/*
 * Serializes Kotlin strings as primitive string values. It uses a shared singleton and a
 * descriptor named kotlin.String with string kind.
 */
package app.support;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class StringSerializer implements KSerializer {

    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.String", PrimitiveKinds.StringKind.INSTANCE);

    public final Object deserialize(Decoder decoder) {
        Checks.checkParameterNotNull(decoder, "decoder");
        return decoder.decodeString();
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final void serialize(Encoder encoder, Object obj) {
        // The cast throws ClassCastException for any non-String value before the null checks run.
        String str = (String) obj;
        Checks.checkParameterNotNull(encoder, "encoder");
        Checks.checkParameterNotNull(str, "value");
        // The decoder's decodeString reads back exactly what this call writes.
        encoder.encodeString(str);
    }
}
