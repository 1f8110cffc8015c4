/*
 * Holds seven string fields of an authentication header and serializes them with a
 * kotlinx.serialization serializer, as elements 0 to 6 in a fixed order. The one-argument
 * constructor sets every field except authorization to an empty string. Deserialization instead
 * goes through the bitmask constructor, which throws unless all seven elements were read. equals,
 * hashCode and toString cover all seven fields in declaration order, so two headers are equal only
 * when every string matches.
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
public final class AuthenticationHeader {
    public static final Companion Companion = new Companion();
    public final String authorization;
    public final String userEmail;
    public final String userName;
    public final String userPhone;
    public final String userWalletId;
    public final String ownerId;
    public final String ownerType;

    /**
     * Only authorization is null-checked. The other six fields become empty strings rather than
     * null, so equals and hashCode can use them without null checks.
     */
    public AuthenticationHeader(String authorization) {
        Intrinsics.checkNotNullParameter(authorization, "authorization");
        this.authorization = authorization;
        this.userEmail = "";
        this.userName = "";
        this.userPhone = "";
        this.userWalletId = "";
        this.ownerId = "";
        this.ownerType = "";
    }

    /**
     * Called by deserialize. Bit i of seen is set when element i was decoded, so all seven present
     * gives 127; bits above 127 are masked off and ignored.
     */
    public AuthenticationHeader(int seen, String authorization, String userEmail, String userName, String userPhone, String userWalletId, String ownerId, String ownerType) {
        // All seven fields are required
        if (127 != (seen & 127)) {
            // Example: seen 95 (binary 1011111) lacks bit 5, so 95 & 127 is 95, not 127, and
            // ownerId is reported missing. throwMissingFieldException always throws, so the throw
            // null after it is never reached.
            PluginExceptionsKt.throwMissingFieldException(seen, 127, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.authorization = authorization;
        this.userEmail = userEmail;
        this.userName = userName;
        this.userPhone = userPhone;
        this.userWalletId = userWalletId;
        this.ownerId = ownerId;
        this.ownerType = ownerType;

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AuthenticationHeader)) {
            return false;
        } else {
            AuthenticationHeader header = (AuthenticationHeader) other;
            if (!Intrinsics.areEqual(this.authorization, header.authorization)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userEmail, header.userEmail)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userName, header.userName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userPhone, header.userPhone)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userWalletId, header.userWalletId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ownerId, header.ownerId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ownerType, header.ownerType)) {
                return false;
            }
            return true;
        }

    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h * 31 + fieldHash. ownerType is added last
        // with no further multiply, and int overflow simply wraps.
        int hash = this.authorization.hashCode() * 31;
        hash = (hash + this.userEmail.hashCode()) * 31;
        hash = (hash + this.userName.hashCode()) * 31;
        hash = (hash + this.userPhone.hashCode()) * 31;
        hash = (hash + this.userWalletId.hashCode()) * 31;
        hash = (hash + this.ownerId.hashCode()) * 31;
        return this.ownerType.hashCode() + hash;
    }

    @Override
    public String toString() {
        // Produces AuthenticationHeader(authorization=…, userEmail=…, …, ownerType=…), with every
        // field printed verbatim in declaration order.
        StringBuilder builder = AppUtils2.startStringBuilder("AuthenticationHeader(authorization=")
                .append(this.authorization)
                .append(", userEmail=")
                .append(this.userEmail)
                .append(", userName=")
                .append(this.userName)
                .append(", userPhone=")
                .append(this.userPhone)
                .append(", userWalletId=")
                .append(this.userWalletId)
                .append(", ownerId=")
                .append(this.ownerId)
                .append(", ownerType=");
        return builder.append(this.ownerType).append(")").toString();
    }

    public static final class $serializer implements GeneratedSerializer<AuthenticationHeader> {
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Seven elements, all marked non-optional (false), whose positions are the indexes used by
         * deserialize, serialize and the seen bitmask.
         */
        private static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.telvazo.beacon.model.AuthenticationHeader", INSTANCE, 7);

        static {
            descriptor.addElement("authorization", false);
            descriptor.addElement("userEmail", false);
            descriptor.addElement("userName", false);
            descriptor.addElement("userPhone", false);
            descriptor.addElement("userWalletId", false);
            descriptor.addElement("ownerId", false);
            descriptor.addElement("ownerType", false);
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // One string serializer per element, in element order.
            KSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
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
        public AuthenticationHeader deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = this.getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // The returned flag is ignored, so decoding always goes through the index loop below,
            // whatever order the format yields.
            composite.decodeSequentially();
            boolean reading = true;
            // Bitmask of decoded elements: index i sets bit 1 << i. For example, authorization
            // sets 1 and ownerType sets 64.
            int seen = 0;
            String userName = null;
            String userPhone = null;
            String userWalletId = null;
            String ownerId = null;
            String ownerType = null;
            String userEmail = null;
            String authorization = null;

            while(reading) {
                int index = composite.decodeElementIndex(desc);
                switch(index) {
                    // -1 is CompositeDecoder.DECODE_DONE, meaning no elements remain.
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        authorization = composite.decodeStringElement(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        userEmail = composite.decodeStringElement(desc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        userName = composite.decodeStringElement(desc, 2);
                        seen |= 4;
                        break;
                    case 3:
                        userPhone = composite.decodeStringElement(desc, 3);
                        seen |= 8;
                        break;
                    case 4:
                        userWalletId = composite.decodeStringElement(desc, 4);
                        seen |= 16;
                        break;
                    case 5:
                        ownerId = composite.decodeStringElement(desc, 5);
                        seen |= 32;
                        break;
                    case 6:
                        ownerType = composite.decodeStringElement(desc, 6);
                        seen |= 64;
                        break;
                    default:
                        // Any index outside 0 to 6, including other negative markers, aborts
                        // decoding.
                        throw new UnknownFieldException(index);
                }
            }

            composite.endStructure(desc);
            // Missing elements are detected here by the constructor's mask check, not inside the
            // loop. A repeated element simply overwrites the earlier value.
            return new AuthenticationHeader(seen, authorization, userEmail, userName, userPhone, userWalletId, ownerId, ownerType);
        }

        @Override
        public void serialize(Encoder encoder, AuthenticationHeader value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            Companion companion = AuthenticationHeader.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(desc, "serialDesc");
            // Every field is written unconditionally, in index order 0 to 6, matching the
            // descriptor.
            output.encodeStringElement(desc, 0, value.authorization);
            output.encodeStringElement(desc, 1, value.userEmail);
            output.encodeStringElement(desc, 2, value.userName);
            output.encodeStringElement(desc, 3, value.userPhone);
            output.encodeStringElement(desc, 4, value.userWalletId);
            output.encodeStringElement(desc, 5, value.ownerId);
            output.encodeStringElement(desc, 6, value.ownerType);
            output.endStructure(desc);
        }
    }

    public static final class Companion {
        public final KSerializer<AuthenticationHeader> serializer() {
            return $serializer.INSTANCE;
        }
    }
}
