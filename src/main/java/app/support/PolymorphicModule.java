/*
 * Resolves serializers from four lookup maps keyed by class. serializerFor looks up a plain class
 * serializer, and serializerForValue picks one by the value's runtime class under a base class.
 * findSerializer picks one by serialized class name under a base class, falling back to that base
 * class's default deserializer function. Each method returns null when nothing suitable is
 * registered.
 */
package app.support;

import kotlinx.serialization.SerializationStrategy;
import java.util.Map;

import kotlinx.serialization.KSerializer;

public final class PolymorphicModule extends SerialCodec {
    public final Map<KeySupplier<?>, KSerializer<?>> classSerializers;
    public final Map<KeySupplier<?>, Map<KeySupplier<?>, KSerializer<?>>> polymorphicSerializers;
    public final Map<KeySupplier<?>, Map<String, KSerializer<?>>> namedSerializers;
    public final Map<KeySupplier<?>, SingleArgFunction<String, Serializer<?>>> defaultDeserializers;

    public PolymorphicModule(Map<KeySupplier<?>, ? extends KSerializer<?>> classSerializers,
                             Map<KeySupplier<?>, ? extends Map<KeySupplier<?>, ? extends KSerializer<?>>> polymorphicSerializers,
                             Map<KeySupplier<?>, ? extends Map<String, ? extends KSerializer<?>>> namedSerializers,
                             Map<KeySupplier<?>, ? extends SingleArgFunction<? super String, ? extends Serializer<?>>> defaultDeserializers) {
        // The given maps are stored as they are, through unchecked casts and without copying, so
        // later changes to them are seen here.
        this.classSerializers = (Map<KeySupplier<?>, KSerializer<?>>) (Map) classSerializers;
        this.polymorphicSerializers = (Map<KeySupplier<?>, Map<KeySupplier<?>, KSerializer<?>>>) (Map) polymorphicSerializers;
        this.namedSerializers = (Map<KeySupplier<?>, Map<String, KSerializer<?>>>) (Map) namedSerializers;
        this.defaultDeserializers = (Map<KeySupplier<?>, SingleArgFunction<String, Serializer<?>>>) (Map) defaultDeserializers;
    }

    @Override
    public final Serializer findSerializer(String serializedClassName, KeySupplier baseClass) {
        Serializer serializer;
        KotlinChecks.checkParameterNotNull(baseClass, "baseClass");
        // A missing base class and a missing name both leave serializer null and lead on to the
        // default lookup below.
        Map map = this.namedSerializers.get(baseClass);
        if (map != null) {
            serializer = (KSerializer) map.get(serializedClassName);
        } else {
            serializer = null;
        }
        if (!(serializer instanceof KSerializer)) {
            serializer = null;
        }
        if (serializer != null) {
            return serializer;
        }
        Object obj = this.defaultDeserializers.get(baseClass);
        // The default entry is used only when it is a function taking one argument; any other
        // entry gives null.
        if (!CollectionChecks.isFunctionOfArity(1, obj)) {
            obj = null;
        }
        SingleArgFunction function1 = (SingleArgFunction) obj;
        if (function1 != null) {
            // The default function receives the same class name, and its result, null included, is
            // returned unchanged.
            return (Serializer) function1.invoke(serializedClassName);
        }
        return null;
    }

    @Override
    public final KSerializer serializerForValue(Object value, KeySupplier baseClass) {
        KotlinChecks.checkParameterNotNull(baseClass, "baseClass");
        KotlinChecks.checkParameterNotNull(value, "value");
        // A value that is not an instance of baseClass gets null without any map lookup.
        if (ClassMappings.javaClassOf(baseClass).isInstance(value)) {
            Map map = this.polymorphicSerializers.get(baseClass);
            KSerializer serializer = null;
            if (map != null) {
                // The key is the value's exact runtime class, so a subclass with no entry of its
                // own gets nothing from its parent class's entry.
                serializer = (KSerializer) map.get(ClassReferences.kotlinClassOf(value.getClass()));
            }
            // Only a SerializationStrategy is returned; any other registered serializer type yields null.
            return serializer instanceof SerializationStrategy ? serializer : null;
        }
        return null;
    }

    @Override
    public final <T> KSerializer<T> serializerFor(KeySupplier<T> key) {
        Object obj = this.classSerializers.get(key);
        // Null is returned both when the key is unregistered and when its entry is not a
        // KSerializer.
        if (!(obj instanceof KSerializer)) {
            obj = null;
        }
        return (KSerializer) obj;
    }
}
