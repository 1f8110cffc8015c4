/*
 * Serializes float arrays one element at a time through the base array serializer, which receives
 * FloatElementSerializer for single values. Decoding wraps an array in a FloatArrayAccumulator and
 * fills it with one float per readElement call. Encoding writes a counted prefix of the array in
 * index order.
 */
package app.support;

public final class FloatArraySerializer extends ArraySerializerBase {

    public static final FloatArraySerializer INSTANCE = new FloatArraySerializer();

    @Override
    public final void readElement(CompositeDecoder compositeDecoder, int i, Object obj, boolean z) {
        FloatArrayAccumulator builder = (FloatArrayAccumulator) obj;
        Intrinsics.checkNotNullParameter(builder, "builder");
        float floatElement = compositeDecoder.decodeFloatElement(this.descriptor, i);
        // increment runs on the builder before the write. The float then lands at the current
        // position, which advances by one; for example, position 3 stores at buffer[3] and becomes
        // 4.
        IndexCursor.increment(builder);
        float[] fArr = builder.buffer;
        int i2 = builder.position;
        builder.position = i2 + 1;
        fArr[i2] = floatElement;
    }

    @Override
    public final int collectionSize(Object obj) {
        float[] fArr = (float[]) obj;
        Intrinsics.checkNotNullParameter(fArr, "$this$collectionSize");
        return fArr.length;
    }

    @Override
    public final Object empty() {
        // A new zero-length array is created on each call and is never shared.
        return new float[0];
    }

    @Override
    public final Object toBuilder(Object obj) {
        float[] fArr = (float[]) obj;
        Intrinsics.checkNotNullParameter(fArr, "$this$toBuilder");
        return new FloatArrayAccumulator(fArr);
    }

    @Override
    public final void writeContent(CompositeEncoder encoder, Object obj, int i) {
        float[] fArr = (float[]) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(fArr, "content");
        // Only indices 0 to i-1 are written. An i larger than the array length throws
        // ArrayIndexOutOfBoundsException.
        for (int i2 = 0; i2 < i; i2++) {
            encoder.encodeFloatElement(this.descriptor, i2, fArr[i2]);
        }
    }

    public FloatArraySerializer() {
        super(FloatElementSerializer.INSTANCE);
    }
}
