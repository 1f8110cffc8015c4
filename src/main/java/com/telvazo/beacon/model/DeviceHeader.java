/*
 * Holds a device brand and model and serializes them with a kotlinx.serialization serializer as
 * elements 0 and 1. The two-argument constructor stores its values without null checks.
 * deserialize builds instances through the bitmask constructor, which throws unless both elements
 * were read. equals compares both strings, hashCode combines them as 31 times the brand hash plus
 * the model hash, and toString prints both.
 */
package com.telvazo.beacon.model;

import app.support.AppUtils2;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;

import app.support.SerializerOverride;
import kotlinx.serialization.encoding.CompositeEncoder;
import app.support.Intrinsics;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@SerializerOverride
public final class DeviceHeader {
    public static final Companion Companion = new Companion();
    public final String deviceBrand;
    public final String deviceModel;

    /**
     * Callers must pass non-null values, because hashCode dereferences both fields and nothing
     * here checks them.
     */
    public DeviceHeader(String deviceBrand, String deviceModel) {
        this.deviceBrand = deviceBrand;
        this.deviceModel = deviceModel;
    }

    /**
     * Bit 0 stands for deviceBrand and bit 1 for deviceModel. Example: seen 1 gives 1 & 3 = 1, not
     * 3, so deviceModel is reported missing and the exception is thrown.
     */
    public DeviceHeader(int seen, String deviceBrand, String deviceModel) {
        // Both fields are required
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.deviceBrand = deviceBrand;
        this.deviceModel = deviceModel;

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DeviceHeader)) {
            return false;
        } else {
            DeviceHeader header = (DeviceHeader) other;
            if (!Intrinsics.areEqual(this.deviceBrand, header.deviceBrand)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.deviceModel, header.deviceModel)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Example: a brand hash b and a model hash m give 31 * b + m, wrapping on int overflow.
        return this.deviceBrand.hashCode() * 31 + this.deviceModel.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = AppUtils2.startStringBuilder("DeviceHeader(deviceBrand=")
                .append(this.deviceBrand).append(", deviceModel=");
        return builder.append(this.deviceModel).append(")").toString();
    }

    public static final class $serializer implements GeneratedSerializer<DeviceHeader> {
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Two required elements, matching the two bits the bitmask constructor checks.
         */
        private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.telvazo.beacon.model.DeviceHeader", INSTANCE, 2);

        static {
            descriptor.addElement("deviceBrand", false);
            descriptor.addElement("deviceModel", false);
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public DeviceHeader deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = this.getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // The returned flag is ignored, so decoding always goes through the index loop.
            composite.decodeSequentially();
            // Loop flag kept as an int: 1 keeps reading, and it becomes 0 once decodeElementIndex
            // returns -1.
            int reading = 1;
            int seen = 0;
            String deviceBrand = null;
            String deviceModel = null;

            while(reading != 0) {
                int index = composite.decodeElementIndex(desc);
                if (index != -1) {
                    if (index == 0) {
                        deviceBrand = composite.decodeStringElement(desc, 0);
                        seen |= 1;
                    } else {
                        // Any index other than -1, 0 or 1 aborts with UnknownFieldException.
                        if (index != 1) {
                            throw new UnknownFieldException(index);
                        }

                        deviceModel = composite.decodeStringElement(desc, 1);
                        seen |= 2;
                    }
                } else {
                    reading = 0;
                }
            }

            composite.endStructure(desc);
            // A missing element is detected only here, through the constructor's mask check; a
            // repeated one overwrites the earlier value.
            return new DeviceHeader(seen, deviceBrand, deviceModel);
        }

        @Override
        public void serialize(Encoder encoder, DeviceHeader value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            Companion companion = DeviceHeader.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            // Both fields are always written, brand first, matching the descriptor order.
            output.encodeStringElement(desc, 0, value.deviceBrand);
            output.encodeStringElement(desc, 1, value.deviceModel);
            output.endStructure(desc);
        }
    }

    public static final class Companion {
        public final KSerializer<DeviceHeader> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
