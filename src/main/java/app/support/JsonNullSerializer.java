/*
 * Serializes the JSON null value. Encoding writes null whatever value is given. Decoding consumes
 * a null and returns the shared JsonNullValue instance.
 */
package app.support;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class JsonNullSerializer implements KSerializer {
   public static final JsonNullSerializer INSTANCE = new JsonNullSerializer();
   /**
    * Descriptor with the JsonNull serial name, enum kind and no element descriptors, built once
    * and returned by every getDescriptor call.
    */
   public static final SerialDescriptorImpl DESCRIPTOR = kotlinx.serialization.descriptors.a_2.c("kotlinx.serialization.json.JsonNull",
         DescriptorKind.EnumKind.INSTANCE, new SerialDescriptor[0]);

   @Override
   public final Object deserialize(Decoder decoder) {
      Logger5.checkDecoder(decoder);
      decoder.decodeNull();
      return JsonNullValue.INSTANCE;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // The value argument is never read; any object passed here is encoded as null.
      Logger5.checkEncoder(encoder);
      encoder.encodeNull();
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return DESCRIPTOR;
   }
}
