/*
 * Serializes int arrays element by element, using the int serializer for each element's
 * descriptor. When reading, it grows an IntBuffer builder one value at a time. When writing, it
 * encodes the first size elements of the array.
 */
package app.support;

public final class IntArraySerializer extends PrimitiveArraySerializer {

    /**
     * Shared stateless instance.
     */
    public static final IntArraySerializer INSTANCE = new IntArraySerializer();

    public IntArraySerializer() {
        super(IntSerializer.INSTANCE);
    }

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int index, Object builder, boolean checkIndex) {
        IntBuffer intBuffer = (IntBuffer) builder;
        Intrinsics.checkNotNullParameter(intBuffer, "builder");
        // Decodes the element at index, grows the buffer if needed, then stores the value at
        // position and advances it.
        int value = compositeDecoder.decodeIntElement(this.descriptor, index);
        ArrayBuilderSupport.ensureCapacity(intBuffer);
        intBuffer.buffer[intBuffer.position++] = value;
    }

    @Override
    public final Object empty() {
        // A new zero-length array, used as the value when a decoded collection has no elements.
        return new int[0];
    }

    @Override
    public final int collectionSize(Object obj) {
        int[] array = (int[]) obj;
        Intrinsics.checkNotNullParameter(array, "$this$collectionSize");
        return array.length;
    }

    @Override
    public final void serialize(CompositeEncoder compositeEncoder, Object obj, int size) {
        int[] array = (int[]) obj;
        Intrinsics.checkNotNullParameter(compositeEncoder, "encoder");
        Intrinsics.checkNotNullParameter(array, "content");
        // size must not exceed the array length, or indexing throws.
        for (int index = 0; index < size; index++) {
            compositeEncoder.encodeIntElement(index, array[index], this.descriptor);
        }
    }

    @Override
    public final Object toBuilder(Object obj) {
        int[] array = (int[]) obj;
        Intrinsics.checkNotNullParameter(array, "$this$toBuilder");
        // Starts a builder from an existing array, so decoding can append to it.
        return new IntBuffer(array);
    }
}
