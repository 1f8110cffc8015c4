/*
 * Walks a JSON array element by element for a kotlinx.serialization-style decoder, using each
 * element's position as its tag. decodeElementIndex advances a cursor that starts at -1, so a
 * three-element array yields 0, 1, 2 and then -1, and an empty array yields -1 at once. getElement
 * parses the tag back to an int to fetch that element.
 */
package app.support;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

public final class JsonArrayDecoder extends AbstractJsonDecoder {
    public final JsonArray array;
    public int index;
    public final int size;

    public JsonArrayDecoder(JsonCodec json, JsonArray value) {
        super(json);
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(value, "value");
        this.array = value;
        this.size = value.size();
        this.index = -1;
    }

    @Override
    public final JsonElement getElement(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        return this.array.get(Integer.parseInt(tag));
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        int i = this.index;
        if (i >= this.size - 1) {
            return -1;
        }
        int i2 = i + 1;
        this.index = i2;
        return i2;
    }

    @Override
    public final String getElementTag(SerialDescriptor desc, int index) {
        Intrinsics.checkNotNullParameter(desc, "desc");
        return String.valueOf(index);
    }

    @Override
    public final JsonElement getCurrentElement() {
        // The current element is the whole array, not the entry at the cursor.
        return this.array;
    }
}
