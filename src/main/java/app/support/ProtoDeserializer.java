/*
 * Single-method contract that turns a protobuf input source into a parsed object.
 */
package app.support;

public interface ProtoDeserializer {
    Object parse(androidx.datastore.preferences.protobuf.x input);
}
