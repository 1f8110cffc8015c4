/*
 * Encodes values to JSON strings and decodes JSON strings through serializers, using the settings
 * each instance holds. Encoding writes into a StringBuilder through a stream encoder started in
 * object mode. Decoding reads tokens from the string and accepts the result only when the reader
 * ends on token 12. Default is a shared instance built from JsonSettings(0).
 */
package app.support;

import kotlinx.serialization.json.internal.WriteMode;

public abstract class JsonCodec implements ProtoSerializer {
    /**
     * Passed along to encoder and decoder with this codec, and the source of getSerializersModule.
     */
    public final JsonSettings configuration;
    public static final DefaultJson Default = new DefaultJson();

    public static final class DefaultJson extends JsonCodec {
        public DefaultJson() {
            super(new JsonSettings(0));
        }
    }

    public JsonCodec(JsonSettings configuration) {
        this.configuration = configuration;
    }

    @Override
    public final <T> String encodeToString(EncodingSerializer<? super T> serializer, T t) {
        Intrinsics.checkNotNullParameter(serializer, "serializer");
        StringBuilder builder = new StringBuilder();
        WriteMode mode = WriteMode.OBJ;
        // One slot per WriteMode value, sized from the enum itself.
        ModeSlot[] modeSlots = new ModeSlot[WriteMode.values().length];
        Intrinsics.checkNotNullParameter(mode, "mode");
        JsonStreamEncoder.JsonWriter composeWriter = new JsonStreamEncoder.JsonWriter(builder, this);
        new JsonStreamEncoder(composeWriter, this, mode, modeSlots).encodeSerializableValue(serializer, t);
        String builderString = builder.toString();
        Intrinsics.checkNotNullExpressionValue(builderString, "result.toString()");
        return builderString;
    }

    @Override
    public final <T> T deserialize(Serializer<T> serializer, String str) {
        Intrinsics.checkNotNullParameter(serializer, "deserializer");
        Intrinsics.checkNotNullParameter(str, "string");
        JsonTokenReader reader = new JsonTokenReader(str);
        Object decode = RuntimeHelpers.decode(new StreamJsonDecoder(this, WriteMode.OBJ, reader), serializer);
        // Any token other than 12 after decoding makes this throw IllegalStateException quoting
        // the reader instead of returning the value.
        boolean consumed = reader.token == 12;
        if (!consumed) {
            throw new IllegalStateException("Reader has not consumed the whole input: " + reader.toString().toString());
        }
        // Unchecked cast; a type mismatch shows up as ClassCastException where the caller uses the
        // value.
        return (T) decode;
    }

    @Override
    public final SerialCodec getSerializersModule() {
        return this.configuration.serializersModule;
    }
}
