/*
 * Decoder that also exposes its JsonCodec and can decode a JsonElement.
 */
package app.support;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonElement;

public interface JsonDecoderWithElement extends Decoder, CompositeDecoder {
    JsonCodec getJson();

    JsonElement decodeElement();
}
