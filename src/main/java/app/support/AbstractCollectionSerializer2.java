/*
 * Decodes a collection by filling a mutable builder and then converting the builder into the
 * result. deserialize hands off to readCollection. readCollection creates a builder, opens the
 * structure described by getDescriptor, reads elements until the decoder reports -1, closes the
 * structure, and then calls buildCollection. Subclasses supply the builder, its size, the
 * per-element read and the conversions in both directions.
 */
package app.support;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;

public abstract class AbstractCollectionSerializer2<Element, Collection, Builder> implements KSerializer<Collection> {
    @Override
    public Collection deserialize(Decoder decoder) {
        return (Collection)readCollection(decoder);
    }

    public final Object readCollection(Decoder decoder) {
        Builder builder = newBuilder();
        // The builder may already hold elements. Decoded indices are offset by its size, so with 3
        // elements present, decoded index 0 is read into position 3.
        int builderSize = builderSize(builder);
        StructureDecoder beginStructure = decoder.b(getDescriptor());
        beginStructure.decodeSequentially();
        while (true) {
            int decodeElementIndex = beginStructure.decodeElementIndex(getDescriptor());
            // An index of -1 means the structure has no more elements, which ends the loop.
            if (decodeElementIndex == -1) {
                break;
            }
            readElement(beginStructure, builderSize + decodeElementIndex, builder, true);
        }
        // The structure is closed before the builder is converted, so the decoder sees the end of
        // the collection first.
        beginStructure.endStructure(getDescriptor());
        return buildCollection(builder);
    }

    public abstract Collection buildCollection(Builder builder);

    public abstract int builderSize(Builder builder);

    public abstract int collectionSize(Collection collection);

    public abstract Iterator<Element> elementIterator(Collection collection);

    public abstract Builder newBuilder();

    public abstract void readElement(StructureDecoder structureDecoder, int i, Builder builder, boolean z);

    public abstract Builder toBuilder(Collection collection);
}
