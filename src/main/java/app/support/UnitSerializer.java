/*
 * Serializes the UnitValue singleton by delegating to an object serializer built around it.
 * Decoding lets the delegate read the input but discards its result and returns the shared
 * instance. Encoding requires a non-null encoder and value and passes both to the delegate.
 */
package app.support;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UnitSerializer implements KSerializer {
    public static final UnitSerializer instance = new UnitSerializer();
    /**
     * The delegate supplies the descriptor and does the actual reading and writing.
     */
    public final ObjectSerializerDelegate<UnitValue> delegate = new ObjectSerializerDelegate<>(UnitValue.instance);

    @Override
    public SerialDescriptor getDescriptor() {
        return this.delegate.descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Checks.requireParam(decoder, "decoder");
        this.delegate.deserialize(decoder);
        return UnitValue.instance;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        UnitValue unitValue = (UnitValue) value;
        Checks.requireParam(encoder, "encoder");
        Checks.requireParam(unitValue, "value");
        this.delegate.serialize(encoder, unitValue);
    }
}
