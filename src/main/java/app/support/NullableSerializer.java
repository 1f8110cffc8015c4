/*
 * Wraps a KSerializer so it can handle null values. serialize writes a null for null, or a
 * not-null mark followed by the wrapped serializer's output; deserialize checks that mark to
 * choose between reading null and delegating. The descriptor wraps the inner descriptor as
 * nullable.
 */
package app.support;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class NullableSerializer<T> implements KSerializer<T> {
    public final NullableSerialDescriptor descriptor;
    public final KSerializer<T> serializer;

    public NullableSerializer(KSerializer<T> kSerializer) {
        Intrinsics.checkNotNullParameter(kSerializer, "serializer");
        this.serializer = kSerializer;
        this.descriptor = new NullableSerialDescriptor(kSerializer.getDescriptor());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public int hashCode() {
        return this.serializer.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only to an object whose class is exactly NullableSerializer, compared as a KClass,
        // wrapping an equal serializer; hashCode uses that same serializer, so the two agree.
        if (obj == null || (!Intrinsics.areEqual(ReflectionKt.toKClass(NullableSerializer.class), ReflectionKt.toKClass(obj.getClass()))) || (!Intrinsics.areEqual(this.serializer, ((NullableSerializer) obj).serializer))) {
            return false;
        }
        return true;
    }

    @Override
    public void serialize(Encoder encoder, T t) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        if (t != null) {
            encoder.encodeNotNullMark();
            encoder.encodeSerializableValue(this.serializer, t);
            return;
        }
        encoder.encodeNull();
    }

    @Override
    public T deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        if (decoder.decodeNotNullMark()) {
            return (T) decoder.decodeSerializableValue(this.serializer);
        }
        // decodeNotNullMark only checks the next value, so decodeNull still has to read the null
        // before returning.
        decoder.decodeNull();
        return null;
    }
}
