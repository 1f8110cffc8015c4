/*
 * Final SerialCodec subclass that adds no members of its own.
 */
package app.support;

public final class SerialDescriptorHolder extends SerialCodec {
}
