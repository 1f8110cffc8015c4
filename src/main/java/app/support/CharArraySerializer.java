/*
 * Serializes char arrays. Each char is encoded as one element, and decoding appends into a
 * growable CharArrayBuilder that toBuilder starts from an existing array.
 */
package app.support;

public final class CharArraySerializer extends PrimitiveArraySerializerBase {
	public static final CharArraySerializer INSTANCE = new CharArraySerializer();

	public CharArraySerializer() {
		super(CharSerializer.INSTANCE);
	}

	@Override
	public final int collectionSize(Object obj) {
		char[] chars = (char[]) obj;
		Intrinsics.checkNotNullParameter(chars, "$this$collectionSize");
		return chars.length;
	}

	@Override
	public final Object empty() {
		return new char[0];
	}

	@Override
	public final void readElement(ElementDecoder decoder, int index, Object builder, boolean checkIndex) 
	{
		CharArrayBuilder builder2 = (CharArrayBuilder) builder;
		Intrinsics.checkNotNullParameter(builder2, "builder");
		char element = decoder.decodeCharElement(descriptor, index);
		// Capacity is ensured before the write so the append at size stays inside the buffer;
		// elements land in decode order, not at index.
		IndexCursor.ensureCapacity(builder2);
		char[] chars = builder2.buffer;
		int position = builder2.size;
		builder2.size = position + 1;
		chars[position] = element;
	}

	@Override
	public final Object toBuilder(Object obj) {
		char[] chars = (char[]) obj;
		Intrinsics.checkNotNullParameter(chars, "$this$toBuilder");
		return new CharArrayBuilder(chars);
	}

	@Override
	public final void writeContent(ElementEncoder encoder, Object obj, int size) 
	{
		char[] chars = (char[]) obj;
		Intrinsics.checkNotNullParameter(encoder, "encoder");
		Intrinsics.checkNotNullParameter(chars, "content");
		// Writes only the first size chars, so size must not exceed the array's length.
		for (int index = 0; index < size; index++) {
			encoder.encodeCharElement(descriptor, index, chars[index]);
		}
	}
}
