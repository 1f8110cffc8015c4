/*
 * Extends SerialFormat with string serialize and deserialize methods driven by strategy objects.
 */
package app.support;

public interface ProtoSerializer
extends SerialFormat {
    public <T> String serialize(EncodeStrategy<? super T> var1, T var2);

    public <T> T deserialize(Serializer<T> var1, String var2);
}
