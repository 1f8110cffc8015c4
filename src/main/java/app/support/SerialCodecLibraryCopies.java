/*
 * Gives serial readers and writers a shared base. Its element-level methods check their arguments,
 * then pass the work to abstract value-level methods that a subclass implements. On the write
 * side, each element method calls beginElement with the element index before writing the value, so
 * the subclass learns which field comes next. On the read side the index is ignored and the next
 * value is read, so the subclass must read fields in order. Static helpers report an HTTP error to
 * a Midtrans callback and measure the free space left along either axis of a Bounds.
 */
package app.support;

import com.telvazo.beacon.model.DeviceHeader;
import com.midtrans.sdk.corekit.callback.HttpRequestCallback;
import com.midtrans.sdk.corekit.callback.SaveCardCallback;
import com.midtrans.sdk.corekit.core.Logger;
import com.midtrans.sdk.corekit.models.SaveCardResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * The parts of SerialCodec that copy library internals: kotlinx.serialization's AbstractEncoder and
 * AbstractDecoder element methods, kotlin-reflect's overriding-strategy callbacks, the Midtrans
 * SDK's error reporting and ChipsLayoutManager's free-space arithmetic. The served libraries hold
 * them (internal or private there) and no app code calls them, so this file stays out of the build
 * (README). SerialCodec keeps the app's mapper base.
 *
 * Base for codecs that both read and write. Element-level methods funnel into value-level ones:
 * encoders call beginElement with the index first, while decoders ignore the index and read the
 * next value.
 */
public abstract class SerialCodecLibraryCopies extends SerialCodec implements Decoder, ElementDecoder, Encoder, ElementEncoder {
    /**
     * Writes a nullable DeviceHeader at element index 2, whatever the descriptor says. It casts
     * this to JsonStreamEncoder, so a subclass of any other kind fails here with a
     * ClassCastException.
     */
    @Override
    public void encodeNullableValue(SerialDescriptor serialDescriptor, DeviceHeader.$serializer serializer, DeviceHeader header) {
        NullChecks.checkNotNullParameter(serializer, "serializer");
        beginElement(serialDescriptor, 2);
        JsonStreamEncoder jsonEncoder = (JsonStreamEncoder) this;
        // A serializer whose descriptor is nullable handles a null header itself, so the value
        // goes to it as is. Otherwise a null header becomes an explicit null in the output.
        if (serializer.getDescriptor().isNullable()) {
            jsonEncoder.encodeSerializableValue(serializer, header);
        } else if (header == null) {
            jsonEncoder.encodeNull();
        } else {
            jsonEncoder.encodeSerializableValue(serializer, header);
        }
    }

    @Override
    public void encodeSerializableElement(SerialDescriptor serialDescriptor, int i, ValueSerializer serializer, Object obj) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        NullChecks.checkNotNullParameter(serializer, "serializer");
        beginElement(serialDescriptor, i);
        encodeSerializableValue(serializer, obj);
    }

    @Override
    public Object decodeNullableElement(SerialDescriptor serialDescriptor, DeviceHeader.$serializer serializer, Object obj) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        NullChecks.checkNotNullParameter(serializer, "deserializer");
        // The short-circuit matters: decodeNotNullMark consumes input, so it runs only when the
        // descriptor is not nullable. If the mark says null, decodeNull consumes the null token
        // and the method returns null.
        if (serializer.getDescriptor().isNullable() || decodeNotNullMark()) {
            return decodeSerializableValue(serializer);
        }
        decodeNull();
        return null;
    }

    /**
     * Reports an empty merchant base URL as an error through the callback.
     */
    public static void notifyMissingBaseUrl(HttpRequestCallback httpRequestCallback) {
        httpRequestCallback.onError(new Throwable("Merchant base url is empty. Please set merchant base url on SDK"));
    }

    /**
     * Logs the cause and message of th, then hands the error to the callback. Any exception raised
     * while doing so is caught, and its message and cause go to onError in a new Throwable.
     */
    public static void reportError(Throwable th, HttpRequestCallback httpRequestCallback) {
        try {
            Logger.e("a", "Error > cause:" + th.getCause() + "| message:" + th.getMessage());
            // A SaveCardCallback does not get onError. It gets onSuccess with a response whose
            // code is 200 and whose message is the error's message, so it must read the message to
            // see the failure.
            if (httpRequestCallback instanceof SaveCardCallback) {
                SaveCardResponse saveCardResponse = new SaveCardResponse();
                saveCardResponse.setCode(200);
                saveCardResponse.setMessage(th.getMessage());
                ((SaveCardCallback) httpRequestCallback).onSuccess(saveCardResponse);
                return;
            }
            httpRequestCallback.onError(th);
        } catch (Exception e) {
            httpRequestCallback.onError(new Throwable(e.getMessage(), e.getCause()));
        }
    }

    /**
     * Space left along the first axis, after the offset and one spacing. For example, size 100,
     * offset 30 and spacing 8 leave 62. The result is negative once offset plus spacing exceeds
     * the size.
     */
    public static int remainingFirst(Bounds bounds) {
        return bounds.firstSize() - bounds.firstOffset() - bounds.spacing();
    }

    /**
     * Same arithmetic on the second axis. Size 50, offset 50 and spacing 4 give -4.
     */
    public static int remainingSecond(Bounds bounds) {
        return bounds.secondSize() - bounds.secondOffset() - bounds.spacing();
    }

    /**
     * Called by every element encode method in this class just before the value, with the
     * descriptor and the element's index.
     */
    public abstract void beginElement(SerialDescriptor serialDescriptor, int i);

    public abstract void bindDescriptor(CallableMemberDescriptor callableMemberDescriptor);

    /**
     * Stores collection as the member's overridden descriptors. The member must not be null, but
     * collection is passed on unchecked.
     */
    public void applyOverridden(CallableMemberDescriptor callableMemberDescriptor, Collection collection) {
        NullChecks.checkNotNullParameter(callableMemberDescriptor, "member");
        callableMemberDescriptor.setOverriddenDescriptors(collection);
    }

    public abstract void copyMember(CallableMemberDescriptor callableMemberDescriptor, CallableMemberDescriptor callableMemberDescriptor2);

    @Override
    public abstract boolean decodeBoolean();

    @Override
    public boolean decodeBooleanElement(FieldDescriptor serialDescriptor, int i) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        return decodeBoolean();
    }

    @Override
    public abstract byte decodeByte();

    @Override
    public byte decodeByteElement(FieldDescriptor serialDescriptor, int i) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        return decodeByte();
    }

    @Override
    public abstract char decodeChar();

    @Override
    public char decodeCharElement(FieldDescriptor serialDescriptor, int i) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        return decodeChar();
    }

    @Override
    public abstract double decodeDouble();

    @Override
    public double decodeDoubleElement(FieldDescriptor serialDescriptor, int i) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        return decodeDouble();
    }

    @Override
    public abstract float decodeFloat();

    @Override
    public float decodeFloatElement(FieldDescriptor serialDescriptor, int i) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        return decodeFloat();
    }

    @Override
    public abstract int decodeInt();

    @Override
    public int decodeIntElement(SerialDescriptor serialDescriptor, int i) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        return decodeInt();
    }

    @Override
    public abstract long decodeLong();

    @Override
    public long decodeLongElement(FieldDescriptor serialDescriptor, int i) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        return decodeLong();
    }

    @Override
    public abstract boolean decodeNotNullMark();

    @Override
    public abstract void decodeNull();

    @Override
    public abstract Object decodeSerializableValue(ValueDeserializer deserializationStrategy);

    @Override
    public Object decodeSerializableElement(SerialDescriptor serialDescriptor, int i, ValueDeserializer deserializationStrategy, Object obj) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        NullChecks.checkNotNullParameter(deserializationStrategy, "deserializer");
        return decodeSerializableValue(deserializationStrategy);
    }

    @Override
    public abstract short decodeShort();

    @Override
    public short decodeShortElement(FieldDescriptor serialDescriptor, int i) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        return decodeShort();
    }

    @Override
    public abstract String decodeString();

    @Override
    public String decodeStringElement(SerialDescriptor serialDescriptor, int i) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        return decodeString();
    }

    @Override
    public abstract void encodeBoolean(boolean z);

    @Override
    public void encodeBooleanElement(FieldDescriptor serialDescriptor, int i, boolean z) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        beginElement(serialDescriptor, i);
        encodeBoolean(z);
    }

    @Override
    public abstract void encodeByte(byte b);

    @Override
    public void encodeByteElement(FieldDescriptor serialDescriptor, int i, byte b) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        beginElement(serialDescriptor, i);
        encodeByte(b);
    }

    @Override
    public abstract void encodeChar(char c);

    @Override
    public void encodeCharElement(FieldDescriptor serialDescriptor, int i, char c) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        beginElement(serialDescriptor, i);
        encodeChar(c);
    }

    @Override
    public abstract void encodeDouble(double d);

    @Override
    public void encodeDoubleElement(FieldDescriptor serialDescriptor, int i, double d) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        beginElement(serialDescriptor, i);
        encodeDouble(d);
    }

    @Override
    public abstract void encodeFloat(float f);

    @Override
    public void encodeFloatElement(FieldDescriptor serialDescriptor, int i, float f) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        beginElement(serialDescriptor, i);
        encodeFloat(f);
    }

    @Override
    public abstract void encodeInt(int i);

    /**
     * The arguments come in a different order from the other element methods: i is the element
     * index, i2 the value to write, and the descriptor comes last.
     */
    @Override
    public void encodeIntElement(int i, int i2, SerialDescriptor serialDescriptor) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        beginElement(serialDescriptor, i);
        encodeInt(i2);
    }

    @Override
    public abstract void encodeLong(long j);

    @Override
    public void encodeLongElement(FieldDescriptor serialDescriptor, int i, long j) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        beginElement(serialDescriptor, i);
        encodeLong(j);
    }

    public abstract ValueDeserializer findDeserializer(String str, KeySupplier key);

    public abstract KotlinTypeBase resolveType(DescriptorHolder descriptorHolder);

    public abstract DescriptorEntry resolveEntry(DescriptorHolder descriptorHolder);

    @Override
    public abstract void encodeSerializableValue(ValueSerializer serializationStrategy, Object obj);

    public abstract KSerializer findSerializer(KeySupplier key);

    public abstract KSerializer findSerializerForValue(Object value, KeySupplier key);

    public abstract Object processInput(InputSource source, InputContext context);

    @Override
    public abstract void encodeShort(short s);

    @Override
    public void encodeShortElement(FieldDescriptor serialDescriptor, int i, short s) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        beginElement(serialDescriptor, i);
        encodeShort(s);
    }

    @Override
    public abstract void encodeString(String str);

    @Override
    public void encodeStringElement(SerialDescriptor serialDescriptor, int i, String str) {
        NullChecks.checkNotNullParameter(serialDescriptor, "descriptor");
        NullChecks.checkNotNullParameter(str, "value");
        beginElement(serialDescriptor, i);
        encodeString(str);
    }
}
