/*
 * One object answers five interfaces at once: number scaling, entry parser choice, a scan bounds
 * check, a name and an enabled switch. None of these methods keeps state of its own. Static checks
 * cover SDK state, a setting sentinel and push payloads. extractPropertyName strips an accessor
 * prefix and lowers the leading capitals. createSerializer resolves a serializer for a type,
 * recursing into its type arguments when failOnMissingTypeArgSerializer is false, and picks a
 * container serializer by the root class.
 */
package app.support

import android.content.Context
import com.airbnb.lottie.parser.moshi.JsonReader
import java.io.IOException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.MapEntrySerializer
import kotlinx.serialization.internal.PairSerializer
import kotlinx.serialization.internal.TripleSerializer

/**
 * The parts of AppHelpers that copy library internals: the single-method objects of Lottie
 * (IntegerParser) and of other libraries, MoEngage's SDK and push payload checks, kotlin-reflect's
 * property name from an accessor name and kotlinx.serialization's serializer lookup by type. The
 * served libraries hold them (package-private or internal there) and nothing in the app calls them,
 * so this file stays out of the build (README).
 */
class AppHelpersLibraryCopies : JsonValueParser, EntryParserFactory, ScanCondition, NamedSource, Switchable {

    /**
     * The number read is multiplied by scale and rounded to the nearest whole number, so 2.4 at
     * scale 2 gives 5.
     */
    @Throws(IOException::class)
    override fun parse(reader: JsonReader, scale: Float): Any = Math.round(JsonValueReader.readNumber(reader) * scale)

    /**
     * Types 2, 4, 5 and 6 each get their own parser, built with the argument shown. Type 1, type 3
     * and any other value fall to FallbackEntryParser.
     */
    override fun create(type: Int): EntryParser = when (type) {
        2 -> Type2EntryParser(0)
        4 -> Type4EntryParser(2)
        5 -> Type5EntryParser(1)
        6 -> Type6EntryParser(0)
        else -> FallbackEntryParser()
    }

    /**
     * True only when the run starts past start() and its end overruns limit(). With start 0 and
     * limit 10, position 8 with length 4 ends at 12 and matches, while position 0 never does.
     */
    override fun matches(state: ScanState): Boolean =
        state.position > state.start() && state.position + state.length > state.limit()

    override fun name(): String? = null

    override fun isEnabled(): Boolean = true

    companion object {
        @JvmStatic
        fun isInstanceEnabled(context: Context, sdkInstance: SdkComponents): Boolean =
            SdkInstanceRegistry2.getRepository(context, sdkInstance).isSdkEnabled()

        /**
         * A value of -1 marks the setting as absent.
         */
        @JvmStatic
        fun hasSetting(config: InitConfig): Boolean = config.settings.entry.value != -1

        @JvmStatic
        fun isSilentNotification(pushMessage: PushMessage): Boolean = "gcm_silentNotification" == (pushMessage.notificationType)

        /**
         * All three of message id, title and message text must be non-blank for the payload to
         * count as valid.
         */
        @JvmStatic
        fun isValidPayload(pushMessage: PushMessage): Boolean =
            !StringUtils.isBlank((pushMessage.messageId)) && !StringUtils.isBlank((pushMessage.content.title)) && !StringUtils.isBlank((pushMessage.content.message))

        // Bit 4 of defaultsMask enables sanitizing the name, bit 8 drops mutablePrefix.
        @JvmStatic
        fun extractPropertyName(
            methodName: MethodName,
            prefix: String,
            mutablePrefix: String?,
            defaultsMask: Int
        ): MethodName? {
            val sanitizeGetAndIs = (defaultsMask and 4) != 0
            val addedPrefix = if ((defaultsMask and 8) != 0) null else mutablePrefix
            if (methodName.isSpecial) return null
            val rawName = methodName.identifier
            // The name must start with prefix, be longer than it and not continue with a lowercase
            // ASCII letter. With prefix get, getValue passes, while get and getaway give null.
            if (!StringUtils.startsWith(rawName, prefix, false) || rawName.length == prefix.length || rawName[prefix.length] in 'a'..'z') {
                return null
            }
            val rawPropertyName = rawName.substring(prefix.length)
            // When there is a prefix to add, the stripped part is joined to it unchanged and
            // sanitizing is skipped, so getValue with mutablePrefix set becomes setValue.
            if (addedPrefix != null) {
                return MethodName.fromIdentifier("$addedPrefix$rawPropertyName")
            }
            // Without the sanitize bit, the whole accessor name comes back, not the stripped part.
            if (!sanitizeGetAndIs) return methodName

            var propertyName = rawPropertyName
            if (propertyName.isNotEmpty() && isUpperCaseAt(0, propertyName)) {
                // For URLValue, if isUpperCaseAt holds for U, R, L and V but not for a, the first
                // index that is not upper case is 4 and the split is 3, giving lowercaseAscii of
                // URL followed by Value. An all-capital name is lowered whole.
                if (propertyName.length != 1 && isUpperCaseAt(1, propertyName)) {
                    val firstNonUpperIndex = (0 until propertyName.length).firstOrNull { !isUpperCaseAt(it, propertyName) }
                    propertyName = if (firstNonUpperIndex != null) {
                        val splitIndex = firstNonUpperIndex - 1
                        lowercaseAscii(propertyName.substring(0, splitIndex)) + propertyName.substring(splitIndex)
                    } else {
                        lowercaseAscii(propertyName)
                    }
                } else {
                    // A single leading capital is lowered alone, so Value becomes value.
                    val first = propertyName[0]
                    if (first in 'A'..'Z') {
                        propertyName = "${Character.toLowerCase(first)}${propertyName.substring(1)}"
                    }
                }
            }
            // A result that is not a valid identifier gives null.
            return if (MethodName.isValidIdentifier(propertyName)) MethodName.fromIdentifier(propertyName) else null
        }

        @JvmStatic
        fun createSerializer(codec: SerialCodec, type: KTypeRef, failOnMissingTypeArgSerializer: Boolean): KSerializer<out Any?>? {
            val rootClass = requireKClass(type)
            val isNullable = type.isNullable()
            val args = type.arguments().map {
                it.type ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $type")
            }
            val serializer: KSerializer<out Any?>? = if (args.isEmpty()) {
                // The first non-null wins: compiled serializer, then the registry by class, then
                // the codec.
                compiledSerializerOrNull(rootClass) ?: SerializersRegistry.serializersByClass[rootClass] ?: codec.serializerFor(rootClass)
            } else {
                @Suppress("UNCHECKED_CAST")
                val serializers = args.map {
                    // When a nested lookup gives null here, the return inside the lambda ends the
                    // whole call with null.
                    if (failOnMissingTypeArgSerializer) commonUtils3.serializerForType(codec, it)
                    else (createSerializer(codec, it, false) ?: return null)
                } as List<KSerializer<Any?>>
                // Collection, List and ArrayList share ListTypeSerializer. Set and LinkedHashSet
                // share SetTypeSerializer, and Map and LinkedHashMap share MapTypeSerializer,
                // while HashSet and HashMap get their own. Map.Entry and Pair take two argument
                // serializers, and Triple takes three.
                when (rootClass) {
                    toKClass(Collection::class.java), toKClass(List::class.java), toKClass(List::class.java), toKClass(ArrayList::class.java) -> ListTypeSerializer(serializers[0])
                    toKClass(HashSet::class.java) -> HashSetTypeSerializer(serializers[0])
                    toKClass(Set::class.java), toKClass(Set::class.java), toKClass(LinkedHashSet::class.java) -> SetTypeSerializer(serializers[0])
                    toKClass(HashMap::class.java) -> HashMapTypeSerializer(serializers[0], serializers[1])
                    toKClass(Map::class.java), toKClass(Map::class.java), toKClass(LinkedHashMap::class.java) -> MapTypeSerializer(serializers[0], serializers[1])
                    toKClass(Map.Entry::class.java) -> MapEntrySerializer(serializers[0], serializers[1])
                    toKClass(Pair::class.java) -> PairSerializer(serializers[0], serializers[1])
                    toKClass(Triple::class.java) -> TripleSerializer(serializers[0], serializers[1], serializers[2])
                    else -> {
                        // Arrays take their element class from the first type argument's
                        // classifier. Any other class goes with its argument serializers to
                        // constructSerializerOrNull, which may give null.
                        if (javaClassOf(rootClass).isArray) {
                            @Suppress("UNCHECKED_CAST")
                            val arg = args[0].classifier() as KClassRef<Any>
                            ArrayTypeSerializer(arg, serializers[0])
                        } else {
                            constructSerializerOrNull(rootClass, *serializers.toTypedArray())
                        }
                    }
                }
            }
            // A null serializer is returned as null. A found one is wrapped in
            // NullableTypeSerializer only when the type is nullable and the descriptor condition
            // on this line is false.
            return serializer?.let { if (isNullable && !it.descriptor.b()) NullableTypeSerializer(it) else it }
        }
    }
}
