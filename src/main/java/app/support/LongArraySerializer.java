/*
 * Encodes and decodes long[] values element by element for a serialization framework. sizeOf gives
 * the length, emptyValue a zero-length array and toBuilderOf a zm2 builder over the array;
 * readElementInto adds one decoded long to that builder and writeElements writes a given number of
 * leading elements.
 */
package app.support;

import app.support.Intrinsics;
import app.support.o40;
import app.support.zm2;

public final class LongArraySerializer extends PrimitiveArrayCodec {
    /**
     * One shared instance; the codec keeps no per-use state.
     */
    public static final LongArraySerializer INSTANCE = new LongArraySerializer();

    @Override
    public final int sizeOf(Object obj) {
        long[] jArr = (long[]) obj;
        Intrinsics.checkNotNullParameter(jArr, "$this$collectionSize");
        return jArr.length;
    }

    @Override
    public final void readElementInto(o40 decoder, int index, Object obj, boolean checkIndex) {
        zm2 builder = (zm2) obj;
        Intrinsics.checkNotNullParameter(builder, "builder");
        long value = decoder.Q(arrayDescriptor, index);
        IndexCursor.increment(builder);
        builder.a[builder.b++] = value;
    }

    @Override
    public final Object toBuilderOf(Object obj) {
        long[] jArr = (long[]) obj;
        Intrinsics.checkNotNullParameter(jArr, "$this$toBuilder");
        return new zm2(jArr);
    }

    @Override
    public final Object emptyValue() {
        return new long[0];
    }

    @Override
    public final void writeElements(ElementEncoder encoder, Object obj, int size) {
        long[] content = (long[]) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        // Writes elements 0 to size - 1, so size must not exceed the length; size 2 on {7, 8, 9}
        // writes 7 and 8 only.
        for (int i = 0; i < size; i++) {
            encoder.encodeLongAt(arrayDescriptor, i, content[i]);
        }
    }

    public LongArraySerializer() {
        super(LongCodec.primitiveDescriptor);
    }
}
