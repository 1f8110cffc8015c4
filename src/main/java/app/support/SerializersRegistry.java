/*
 * A static table, built once when the class loads, that maps the class of String, each primitive
 * type, each primitive array type and UnitValue to the serializer object for that type. It has
 * eighteen entries, and lookups key on the class object produced by toKClass.
 */
package app.support;

import java.util.Map;

import kotlin.Pair;

import kotlinx.serialization.KSerializer;

public final class SerializersRegistry {

  /**
   * Built-in serializers keyed by class.
   */
  public static final Map<KeySupplier<? extends Object>, KSerializer<? extends Object>> serializersByClass;
  static {
    // Primitive types are keyed by their TYPE class objects, for example Integer.TYPE, and arrays
    // by their array classes, for example int[].class. mapOf keeps the pairs in the order given,
    // and if two keys were equal the later pair would replace the earlier one.
    serializersByClass = kotlin.collections.MapsKt.mapOf(new Pair[] {
        new Pair(ReflectionKt.toKClass(String.class), StringValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(Character.TYPE), CharValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(char[].class), CharArrayValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(Double.TYPE), DoubleValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(double[].class), DoubleArrayValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(Float.TYPE), FloatValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(float[].class), FloatArrayValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(Long.TYPE), LongValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(long[].class), LongArrayValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(Integer.TYPE), IntValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(int[].class), IntArrayValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(Short.TYPE), ShortValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(short[].class), ShortArrayValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(Byte.TYPE), ByteValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(byte[].class), ByteArrayValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(Boolean.TYPE), BooleanValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(boolean[].class), BooleanArrayValueSerializer.INSTANCE),
        new Pair(ReflectionKt.toKClass(UnitValue.class), UnitValueSerializer.INSTANCE)
    });
  }
}
