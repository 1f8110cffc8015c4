/*
 * Decodes a JSON object as a map by presenting each entry as two elements in a row: even indices
 * give the key as a string primitive and odd indices give the value. decodeElementIndex steps
 * index from 0 up to twice the key count minus one. getTaggedName maps an index to its key by
 * halving it, and getTaggedElement uses the parity of the current index to choose between key and
 * value.
 */
package app.support;

import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public final class JsonTreeDecoder extends JsonObjectTreeDecoder {
    public final int elementCount;
    public final List<String> keys;
    public int index;
    public final JsonObject value;

    public JsonTreeDecoder(JsonCodec json, JsonObject value) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(value, "value");
        super(json, value, null, null);
        this.value = value;
        // Keys are copied to a list once, so index / 2 points to a stable position in the object's
        // key order.
        this.keys = kotlin.collections.CollectionsKt.toList(value.keySet());
        // every entry is decoded twice: once as its key, once as its value
        this.elementCount = (this.keys.size() * 2);
        // Starts before the first element; the first decodeElementIndex call moves it to 0.
        this.index = -1;
    }

    @Override
    public final JsonElement getTaggedElement(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // With keys [a, b], index 2 gives the primitive "b" and index 3 gives the value stored
        // under "b".
        return this.index % 2 == 0 ?
                new JsonStringPrimitive(tag, true) : (JsonElement) kotlin.collections.MapsKt.getValue(this.value,
                tag);
    }

    @Override
    public final String getTaggedName(SerialDescriptor desc, int index) {
        Intrinsics.checkNotNullParameter(desc, "desc");
        return this.keys.get(index / 2);
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        if (this.index < this.elementCount - 1) {
            ++this.index;
            return this.index;
        }

        // -1 ends decoding; an empty object ends on the first call because elementCount - 1 is -1.
        return -1;
    }

    @Override
    public final JsonElement currentJsonElement() {
        return this.value;
    }

    @Override
    public final void endStructure(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
    }

    @Override
    public final JsonObject getJsonObject() {
        return this.value;
    }
}
