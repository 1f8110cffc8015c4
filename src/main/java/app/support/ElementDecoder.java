/*
 * Contract for reading a serialized structure element by element: typed decode calls for
 * primitives, strings and nested values, each addressed by a descriptor and an element index, plus
 * decodeElementIndex, decodeNull, endStructure and access to the serializer module.
 */
package app.support;

import com.telvazo.beacon.model.DeviceHeader;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface ElementDecoder {
   void endStructure(SerialDescriptor descriptor);

   boolean decodeBooleanElement(GeneratedDescriptor descriptor, int index);

   byte decodeByteElement(GeneratedDescriptor descriptor, int index);

   short decodeShortElement(GeneratedDescriptor descriptor, int index);

   int decodeIntElement(SerialDescriptor descriptor, int index);

   long decodeLongElement(GeneratedDescriptor descriptor, int index);

   float decodeFloatElement(GeneratedDescriptor descriptor, int index);

   double decodeDoubleElement(GeneratedDescriptor descriptor, int index);

   char decodeCharElement(GeneratedDescriptor descriptor, int index);

   String decodeStringElement(SerialDescriptor descriptor, int index);

   SerialCodec getSerializersModule();

   /**
    * This overload is typed to the generated DeviceHeader serializer instead of a generic
    * Deserializer, unlike decodeSerializableElement below.
    */
   Object decodeSerializableValue(SerialDescriptor descriptor, DeviceHeader.$serializer serializer, Object previousValue);

   <T> T decodeSerializableElement(SerialDescriptor descriptor, int index, Deserializer<T> deserializer, T previousValue);

   int decodeElementIndex(SerialDescriptor descriptor);

   void decodeNull();
}
