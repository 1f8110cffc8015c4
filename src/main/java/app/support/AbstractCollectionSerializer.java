/*
 * Connects collection types to kotlinx.serialization. serialize writes a collection as a structure
 * of indexed elements, each one through the shared elementSerializer. readElement decodes one
 * element at a given index and passes it to insertElement with the builder. Subclasses supply the
 * descriptor, size, iterator and insertion.
 */
package app.support;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public abstract class AbstractCollectionSerializer<Element, Collection, Builder> extends AbstractCollectionSerializer2<Element, Collection, Builder> {

    public final KSerializer<Element> elementSerializer;

    @Override
    public void readElement(ElementDecoder decoder, int i, Builder builder, boolean z) {
        // The flag z is not used, and the same index i goes to both the decoder and insertElement.
        insertElement(i, builder, decoder.decodeSerializableElement(getDescriptor(), i, this.elementSerializer, null));
    }

    @Override
    public void serialize(Encoder encoder, Collection collection) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        int size = collectionSize(collection);
        ElementEncoder composite = encoder.c0(getDescriptor());
        Iterator<Element> iterator = elementIterator(collection);
        // Exactly collectionSize elements are written, so the iterator must yield at least that
        // many; a size of 0 still ends the structure.
        for (int i = 0; i < size; i++) {
            composite.encodeSerializableElement(getDescriptor(), i, this.elementSerializer, iterator.next());
        }
        composite.endStructure(getDescriptor());
    }

    @Override
    public abstract SerialDescriptor getDescriptor();

    public abstract void insertElement(int i, Object builder, Object element);

    public AbstractCollectionSerializer(KSerializer elementSerializer) {
        this.elementSerializer = elementSerializer;
    }
}
