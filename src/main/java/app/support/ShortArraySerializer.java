/*
 * Serializes short arrays element by element for a shared array serializer base, which calls
 * empty, toBuilder and readElement while decoding and sizeOf and writeContent while encoding.
 */
package app.support;

import app.support.Intrinsics;
import app.support.o40;

public final class ShortArraySerializer extends ArraySerializerBase {
    /**
     * A single shared instance; the class holds no state of its own beyond what the parent keeps.
     */
    public static final ShortArraySerializer INSTANCE = new ShortArraySerializer();

    public ShortArraySerializer() {
        super(ShortElementSerializer.INSTANCE);
    }

    @Override
    public final Object empty() {
        return new short[0];
    }

    @Override
    public final int sizeOf(Object obj) {
        short[] array = (short[]) obj;
        // A null array fails this check.
        Intrinsics.checkNotNullParameter(array, "$this$collectionSize");
        return array.length;
    }

    @Override
    public final void readElement(o40 decoder, int i, Object obj, boolean z) {
        ShortArrayBuilder builder = (ShortArrayBuilder) obj;
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Reads the short at element index i from the decoder before the builder is touched.
        short value = decoder.l(this.descriptor, i);
        // Called before the buffer is fetched, so the write below uses whatever buffer the builder
        // holds after it.
        IndexCursor.increment(builder);
        short[] buffer = builder.buffer;
        int i2 = builder.position;
        // The value goes at the old position and the position then moves one step: from position
        // 3, the value is stored at 3 and the position becomes 4.
        builder.position = i2 + 1;
        buffer[i2] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "$this$toBuilder");
        // Starts the builder from the existing array, so decoded elements follow its contents.
        return new ShortArrayBuilder((short[]) obj);
    }

    @Override
    public final void writeContent(ElementEncoder encoder, Object obj, int i) {
        short[] content = (short[]) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(content, "content");
        int i2 = 0;
        // Writes only the first i elements, each at its own index; for content {5, 7, 9} and i =
        // 2, 5 goes at 0 and 7 at 1. An i larger than the array length throws.
        while (i2 < i) {
            encoder.encodeShort(this.descriptor, i2, content[i2]);
            i2++;
        }
    }
}
