/*
 * Writes JSON text for kotlinx.serialization into a StringBuilder owned by a JsonWriter. One
 * encoder exists per WriteMode. They share the writer and may be cached in the modes array by mode
 * ordinal. beginStructure2 writes a structure's opening character, indents, and returns the
 * encoder for the nested mode. beginStructure writes the matching closing character. Before each
 * element, beginElement writes separators and, in object mode, the quoted element name.
 * keyPosition makes primitives quoted when they act as map keys. polymorphicWrite, set by
 * encodeSerializableValue, makes the next structure start with the class discriminator.
 */
package app.support

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.json.internal.WriteMode

@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
class JsonStreamEncoder(
	val composer: JsonWriter,
	val json: JsonCodec,
	val mode: WriteMode,
	val modes: Array<StreamEncoder?>?,
) : SerialCodec(), StreamEncoder {

	val configuration = json.configuration

	override val serializersModule = json.configuration.serializersModule

	/**
	 * Set just before the actual serializer runs and cleared by the first beginStructure2 call,
	 * which consumes it.
	 */
	var polymorphicWrite = false

	/**
	 * Set by beginElement for map keys and the discriminator slot, so numbers and booleans written
	 * there become quoted strings.
	 */
	var keyPosition = false

	// Registers this encoder as the cached one for its write mode.
	init {
		if (modes != null) {
			val modeReuseCache = modes[mode.ordinal]
			if (modeReuseCache != null || modeReuseCache != this) {
				modes[mode.ordinal] = this
			}
		}
	}

	open class JsonWriter(
		val output: StringBuilder,
		val config: JsonCodec
	) {

		open fun writeByte(b: Byte) {
			output.append(b)
		}

		fun writeChar(c: Char) {
			output.append(c)
		}

		var writeIndent = 0

		var firstElement = true

		/**
		 * Also clears firstElement, so the next element in the same structure gets a leading
		 * comma. With prettyPrint, an indent of 2 and an indent string of four spaces, the line
		 * starts with 8 spaces.
		 */
		fun writeNewline() {
			firstElement = false
			if (config.configuration.prettyPrint) {
				write("\n")
				for (i in 0 until writeIndent) write(config.configuration.prettyPrintIndent)
			}
		}

		fun writeSpace() {
			if (config.configuration.prettyPrint) {
				writeChar(' ')
			}
		}

		open fun writeInt(value: Int) {
			output.append(value)
		}

		open fun writeLong(value: Long) {
			output.append(value)
		}

		open fun writeShort(value: Short) {
			output.append(value)
		}

		fun write(v: String): StringBuilder = output.append(v)
	}

	override fun encodeNull() {
		composer.write("null")
	}

	override fun encodeBoolean(value: Boolean) {
		// As a map key the boolean is written as the string "true" or "false"; otherwise it is
		// written unquoted.
		if (keyPosition) encodeString(value.toString())
		else composer.output.append(value)
	}

	// We use existing Char escaping procedure for Json
	override fun encodeChar(c: Char) = encodeString(c.toString())

	override fun encodeString(value: String) {
		JsonStringEscaper.printQuoted(value, composer.output)
	}

	override fun encodeByte(value: Byte) {
		if (keyPosition) encodeString(value.toString())
		else composer.writeByte(value)
	}

	override fun encodeShort(value: Short) {
		if (keyPosition) encodeString(value.toString())
		else composer.writeShort(value)
	}

	override fun encodeInt(value: Int) {
		if (keyPosition) encodeString(value.toString())
		else composer.writeInt(value)
	}

	override fun encodeLong(value: Long) {
		if (keyPosition) encodeString(value.toString())
		else composer.writeLong(value)
	}

	override fun encodeFloat(value: Float) {
		if (keyPosition) {
			encodeString(value.toString())
		} else {
			composer.output.append(value)
		}
		// The check runs after appending, so the exception message's output text includes the
		// rejected value.
		if (!configuration.allowSpecialFloatingPointValues && (value.isInfinite() || value.isNaN())) {
			throw ViewFinder2.invalidFloatingPoint(composer.output.toString(), value)
		}
	}

	override fun encodeDouble(value: Double) {
		if (keyPosition) {
			encodeString(value.toString())
		} else {
			composer.output.append(value)
		}
		if (!configuration.allowSpecialFloatingPointValues && (value.isInfinite() || value.isNaN())) {
			throw ViewFinder2.invalidFloatingPoint(composer.output.toString(), value)
		}
	}

	/**
	 * Enums are written as the quoted element name at that index, not as their ordinal.
	 */
	override fun encodeEnumElement(enumDescriptor: SerialDescriptorImpl, index: Int) =
		encodeString(enumDescriptor.elementNames[index])

	// Unit values produce no output.
	override fun encodeUnit() {
	}

	override fun beginCollection(descriptor: SerialDescriptor): StreamEncoder {
		return beginStructure2(descriptor)
	}

	override fun beginStructure2(descriptor: SerialDescriptor): StreamEncoder {
		val newMode = CoreHelpers.switchMode(json, descriptor)
		if (newMode.begin != '\u0000') {
			composer.writeChar(newMode.begin)
			composer.firstElement = true
			composer.writeIndent += 1
		}
		// The discriminator pair goes first inside the new object, e.g. {"type": "my.Name",
		// followed by the real fields.
		if (polymorphicWrite) {
			polymorphicWrite = false
			composer.writeNewline()
			encodeString(configuration.classDiscriminator)
			composer.writeChar(':')
			composer.writeSpace()
			encodeString(descriptor.serialName)
		}
		// Nested structures of the same mode reuse this encoder. A different mode uses the cached
		// encoder if present. Otherwise a new one is built, and its init registers it.
		if (mode == newMode) {
			return this
		}
		val cached = modes?.get(newMode.ordinal)
		if (cached != null) {
			return cached
		}
		return JsonStreamEncoder(composer, json, newMode, modes)
	}

	override fun beginStructure(descriptor: SerialDescriptor) {
		// Closing mirrors beginStructure2: the indent is reduced first, so the closing bracket
		// lines up with its opening line under prettyPrint.
		if (mode.end != '\u0000') {
			composer.writeIndent -= 1
			composer.writeNewline()
			composer.writeChar(mode.end)
		}
	}

	override fun encodeInline(inlineDescriptor: InlineDescriptor): JsonStreamEncoder {
		// Only inline unsigned types get a writer that prints values as unsigned. It shares the
		// same output but passes null modes, so this encoder is never cached.
		return if (inlineDescriptor.isInline && inlineDescriptor in InlineDescriptorRegistry.unsignedDescriptors)
			JsonStreamEncoder(UnsignedJsonWriter(
				composer.output,
				composer.config
			), json, mode, null)
		else
			this
	}

	override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
		// With array polymorphism enabled, the serializer handles the polymorphic form itself, so
		// the else branch is used.
		if (serializer is PolymorphicSerializerBase<*> && !json.configuration.useArrayPolymorphism) {
			value as Any

			@Suppress("UNCHECKED_CAST")
			val actualSerializer =
				serializer as PolymorphicSerializerBase<Any>
			val actualSerializer1 =
				PolymorphicLookup.findActualSerializer(actualSerializer, this, value)

			val classDiscriminator = json.configuration.classDiscriminator

			// The discriminator is written as a key inside the value's own object, so values that
			// do not encode as an object are rejected.
			when (actualSerializer1.descriptor.kind) {
				is DescriptorKind.EnumKind -> error("Enums cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead")
				is PrimitiveDescriptorKind -> error("Primitives cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead")
				is PolymorphicDescriptorKind -> error("Actual serializer for polymorphic cannot be polymorphic itself")
				else -> Unit
			}

			polymorphicWrite = true
			actualSerializer1.serialize(this, value)
		} else {
			serializer.serialize(this, value)
		}
	}

	override fun shouldEncodeElementDefault(descriptor: SerialDescriptor): Boolean = configuration.encodeDefaults

	override fun beginElement(descriptor: SerialDescriptor, index: Int) {
		when (mode) {
			WriteMode.LIST -> {
				// Lists separate items with commas and start each on a new line: [1, 2] becomes
				// "[", "1", ",", "2", "]" plus newlines under prettyPrint.
				if (!composer.firstElement) composer.writeChar(',')
				composer.writeNewline()
			}
			WriteMode.MAP -> {
				if (!composer.firstElement) {
					// Map elements alternate key and value by index. Index 0 hits the
					// first-element branch as a key. After that writeNewline clears firstElement,
					// so index 1 writes ':' as a value and index 2 writes ',' and a new line as
					// the next key.
					if (index % 2 == 0) {
						composer.writeChar(',')
						composer.writeNewline()
						keyPosition = true
					} else {
						composer.writeChar(':')
						composer.writeSpace()
						keyPosition = false
					}
				} else {
					keyPosition = true
					composer.writeNewline()
				}
			}
			WriteMode.POLY_OBJ -> {
				// Polymorphic-object mode writes the type at index 0 as a key-like string and the
				// value at index 1 after ", ".
				if (index == 0) keyPosition = true
				if (index == 1) {
					composer.writeChar(',')
					composer.writeSpace()
					keyPosition = false
				}
			}
			else -> {
				// Any other mode writes object fields as "name": value, with a comma before every
				// field except the first.
				if (!composer.firstElement) composer.writeChar(',')
				composer.writeNewline()
				encodeString(descriptor.getElementName(index))
				composer.writeChar(':')
				composer.writeSpace()
			}
		}
	}

	class UnsignedJsonWriter(sb: StringBuilder, json: JsonCodec) : JsonWriter(sb, json) {

		override fun writeByte(b: Byte) {
			// Masking reinterprets the bits as unsigned: byte -1 prints as 255, short -1 as 65535
			// and int -1 as 4294967295.
			write((b.toInt() and 0xFF).toString())
		}

		override fun writeInt(value: Int) {
			write((value.toLong() and 0xFFFFFFFF).toString())
		}

		override fun writeShort(value: Short) {
			write((value.toInt() and 0xFFFF).toString())
		}

		override fun writeLong(value: Long) {
			write(UnsignedConversions.toUnsignedString(value))
		}

	}

}
